/*
 * Gives any View its screen bounds as a Rect; Java calls it as ViewUtils.getBounds.
 */
@file:JvmName("ViewUtils")

package app.calendar.permission

import android.graphics.Rect
import android.view.View

@JvmName("getBounds")
fun View.getBoundsOnScreen(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // Example: a 100 by 40 view at screen position (10, 20) gives Rect(10, 20, 110, 60).
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}
