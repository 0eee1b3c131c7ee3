/*
 * Checks that CustomTextView uses the extravagant font when isFontExtravagant is "true", and
 * otherwise keeps a plain TextView's typeface.
 */
package dralalio.launcher.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;
import dralalio.launcher.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTextViewTest {
    @Test
    public void extravagantTextGetsTheAppsFont() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected value is built the same way, as the NORMAL style of the font resource, so
        // the comparison rests on Typeface equality.
        Typeface extravagant = Typeface.create(context.getResources().getFont(R.font.extravagant), Typeface.NORMAL);
        CustomTextView fancy = new CustomTextView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.isFontExtravagant, "true").build());
        assertEquals(extravagant, fancy.getTypeface());
        // Without the attribute a text keeps the typeface any text view has.
        assertEquals(new TextView(context).getTypeface(), new CustomTextView(context, null).getTypeface());
    }
}
