/*
 * Declares the small contracts that notification views use: the profile being shown, per-user
 * package keys, the dismiss target, and hooks for fonts and icon styling.
 */
package app.calendar.permission

import android.graphics.Typeface
import android.os.UserHandle
import android.widget.ImageView
import java.util.function.Supplier

/** The launcher as notifications see it: the profile it currently shows. */
interface LauncherContext {
    val currentProfile: ProfileScope
}

/** One user profile. */
class ProfileScope(val user: UserHandle)

/** A package of one user. */
data class UserKey(val packageName: String, val user: UserHandle)

/** Where an item is dismissed from: the view showing it. */
interface DismissTarget {
    val entry: NotificationItem?
}

/** The notification tile: what its views are drawn with. */
interface SharedComponent : DismissTarget {
    val fontProvider: Supplier<FontSource>
    val iconStyler: IconStyler
}

/**
 * These are fun interfaces, so this one and IconStyler can be written as lambdas.
 */
fun interface FontSource {
    fun typeface(medium: Boolean, condensed: Boolean): Typeface
}

fun interface IconStyler {
    fun style(view: ImageView, kind: Int)
}
