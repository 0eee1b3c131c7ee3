/*
 * Builds a ConstraintLayout whose background is a Material shape drawable with only the top two
 * corners rounded to the large corner radius. Its colors are resolved from two theme attributes,
 * and the drawable's elevation is kept in step with the view's.
 */
package dralalio.launcher.purchase.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import androidx.core.content.ContextKt;
import com.google.android.material.shape.ShapeAppearanceModel;
import common.ThemeColorCallback;

import dralalio.launcher.R;

/**
 * Sheet with rounded top corners, drawn by a {@link MaterialShapeDrawable}.
 */
public final class SheetView extends ConstraintLayout {

    public final MaterialShapeDrawable materialShapeDrawable;

    public SheetView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        materialShapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context);

        float cornersRadius = getResources().getDimension(R.dimen.corner_radius_large);
        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = new ShapeAppearanceModel.Builder();
        shapeAppearanceModelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, cornersRadius);
        shapeAppearanceModelBuilder.setTopRightCorner(CornerFamily.ROUNDED, cornersRadius);

        // Passing a null AttributeSet means both colors come from the theme, not from this view's
        // XML attributes; the callback gets the resolved TypedArray, which withStyledAttributes
        // recycles afterwards.
        ContextKt.withStyledAttributes(context, null,
                new int[]{R.attr.backgroundColorSecondary, R.attr.backgroundColor},
                0, 0, new ThemeColorCallback(this, context));
        // setShapeAppearanceModel gives the drawable the shape and redraws it before it becomes the
        // background.
        materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModelBuilder.build());
        setBackground(materialShapeDrawable);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // The View constructor can call setElevation during super(), before the field is assigned,
        // so the drawable may still be null here.
        if (materialShapeDrawable != null) {
            // The drawable's shadow follows the view's elevation.
            materialShapeDrawable.setElevation(elevation);
        }
    }
}
