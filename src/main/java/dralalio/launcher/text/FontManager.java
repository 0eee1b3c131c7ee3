/*
 * resolveTypeface swaps in the extravagant font, loaded once and cached, keeping the caller's
 * style, but only when index 0 of the attributes is true. typeface builds a sans-serif family name
 * from two flags and returns it in normal style.
 */
package dralalio.launcher.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import app.calendar.permission.FontSource;
import dralalio.launcher.R;

/**
 * The app's fonts. A text view whose attributes or theme set isFontExtravagant gets the app's
 * extravagant font in the style of its own typeface; any other keeps its typeface. The notification
 * tiles take their chips' font from it.
 */
public final class FontManager implements FontSource {
    private final Context context;
    /**
     * Loaded on first need in resolveTypeface, then reused for every later view.
     */
    private Typeface extravagant;

    public FontManager(Context context) {
        this.context = context;
    }

    /**
     * attributes holds the view's isFontExtravagant at index 0; a view without it is not
     * extravagant.
     */
    public Typeface resolveTypeface(Typeface typeface, TypedArray attributes) {
        // The default false covers a missing attribute; the given typeface is returned unchanged,
        // even if it is null.
        if (!attributes.getBoolean(0, false)) {
            return typeface;
        }
        if (extravagant == null) {
            extravagant = context.getResources().getFont(R.font.extravagant);
        }
        // A null typeface counts as NORMAL; an italic typeface gives the extravagant font in
        // italic style.
        return Typeface.create(extravagant, typeface == null ? Typeface.NORMAL : typeface.getStyle());
    }

    /**
     * The system's sans-serif family, medium and condensed as asked.
     */
    @Override
    public Typeface typeface(boolean medium, boolean condensed) {
        // Both flags true gives sans-serif-condensed-medium; neither gives plain sans-serif.
        return Typeface.create("sans-serif" + (condensed ? "-condensed" : "") + (medium ? "-medium" : ""), Typeface.NORMAL);
    }
}
