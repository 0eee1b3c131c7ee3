/*
 * Moves a color's HSL lightness by binary search until it contrasts enough with another color; hue
 * and saturation stay the same.
 */
package app.calendar.permission

import androidx.core.graphics.ColorUtils

object ContrastColors {
    /**
     * Returns color, its lightness moved (down when darken, else up) just far enough that its
     * contrast against the opaque color other reaches minRatio.
     */
    @JvmStatic
    fun ensureContrast(color: Int, other: Int, darken: Boolean, minRatio: Double): Int {
        // A color that already meets minRatio comes back unchanged, with no HSL round trip.
        if (ColorUtils.calculateContrast(color, other) >= minRatio) {
            return color
        }
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        // Darkening searches lightness from 0 up to the current value; lightening searches from
        // the current value up to 1.
        var low = if (darken) 0f else hsl[2]
        var high = if (darken) hsl[2] else 1f
        // Binary search for the lightness nearest the original that still has the contrast
        repeat(15) {
            hsl[2] = (low + high) / 2
            val enough = ColorUtils.calculateContrast(ColorUtils.HSLToColor(hsl), other) >= minRatio
            // When darkening, a passing midpoint raises low; when lightening, a passing one lowers
            // high. Fifteen halvings leave an interval narrower than 1/32768.
            if (enough == darken) low = hsl[2] else high = hsl[2]
        }
        // Returns the passing bound. If no midpoint passed, that bound is lightness 0 or 1, which
        // is black or white.
        hsl[2] = if (darken) low else high
        return ColorUtils.HSLToColor(hsl)
    }
}
