/*
 * A text view used from XML layouts. On construction it reads the isFontExtravagant attribute,
 * passes it with the current typeface to the application's font manager, and applies the typeface
 * that comes back.
 */
package dralalio.launcher.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

public final class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs){
        super(context, attrs, 0);

        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{R.attr.isFontExtravagant});

        Typeface typeface = getTypeface();
        typeface = LauncherApplication.Companion.get(context).fontManager.resolveTypeface(typeface, attributes);
        setTypeface(typeface);

        // Recycle only after resolveTypeface has read the attributes, because the TypedArray must
        // not be touched afterwards.
        attributes.recycle();
    }
}
