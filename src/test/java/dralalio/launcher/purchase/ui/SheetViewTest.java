/*
 * Builds a SheetView under AppTheme and checks its MaterialShapeDrawable background. Only the top
 * corners are rounded, by corner_radius_large, the fill is 0xFFE0E0E0, and a later elevation
 * change reaches that drawable.
 */
package dralalio.launcher.purchase.ui;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import com.google.android.material.shape.MaterialShapeDrawable;
import dralalio.launcher.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SheetViewTest {
    @Test
    public void roundsTopCornersInThemeColor() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // An elevation in the layout reaches setElevation before the drawable exists.
        SheetView sheet = new SheetView(context,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.elevation, "4dp").build());
        // The cast throws ClassCastException if the view sets any other kind of background.
        MaterialShapeDrawable background = (MaterialShapeDrawable) sheet.getBackground();
        float radius = context.getResources().getDimension(R.dimen.corner_radius_large);
        // A delta of 0 demands the exact resolved size.
        assertEquals(radius, background.getTopLeftCornerResolvedSize(), 0f);
        assertEquals(radius, background.getTopRightCornerResolvedSize(), 0f);
        assertEquals(0f, background.getBottomLeftCornerResolvedSize(), 0f);
        assertEquals(0xFFE0E0E0, background.getFillColor().getDefaultColor());
        sheet.setElevation(8f);
        assertEquals(8f, background.getElevation(), 0f);
    }
}
