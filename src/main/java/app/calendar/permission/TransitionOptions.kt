/*
 * Builds ActivityOptions bundles for starting activities: a clip reveal from a given view, or a
 * fade-in, along with one shared easing curve.
 */
package app.calendar.permission

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * The activity transitions of the app: a reveal from the view that was tapped, else a fade.
 */
object TransitionOptions {
    /**
     * Cubic Bezier with control points (0.4, 0) and (0.2, 1): it moves quickly at first and eases
     * into the end.
     */
    @JvmField
    val interpolator: Interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    /**
     * A null view gives null, not the fade; the reveal starts from the view's own bounds, offset
     * (0, 0) at its full width and height.
     */
    fun makeOptions(view: View?): Bundle? =
        view?.let { ActivityOptions.makeClipRevealAnimation(it, 0, 0, it.width, it.height).toBundle() }

    /**
     * The entering activity fades in; 0 gives the exiting activity no animation.
     */
    fun makeDefaultOptions(context: Context): Bundle =
        ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, 0).toBundle()
}
