package dralalio.launcher.purchase.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import common.AbsoluteCornerSize;
import common.ChangelogSteps;
import common.MaterialShapeDrawable;
import app.calendar.permission.OptionsHolder;
import common.ShapeAppearanceModel;
import common.ThemeColorCallback;

import dralalio.launcher.R;

/**
 * Sheet with rounded top corners, drawn by a {@link MaterialShapeDrawable}.
 */
public final class SheetView extends ConstraintLayout {

    public final MaterialShapeDrawable materialShapeDrawable;

    /**
     * Builds the background drawable before applying the shape, so the drawable exists before
     * setBackground hands it to the view.
     */
    public SheetView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        materialShapeDrawable = MaterialShapeDrawable.create(context);

        // Only the two top corners get this radius; the bottom corners keep whatever the builder
        // starts with.
        float cornersRadius = getResources().getDimension(R.dimen.corner_radius_large);
        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = new ShapeAppearanceModel.Builder();
        shapeAppearanceModelBuilder.topLeftCorner = ChangelogSteps.createCornerTreatment(0);
        ShapeAppearanceModel.Builder.applyCornerTreatment(shapeAppearanceModelBuilder.topLeftCorner);
        shapeAppearanceModelBuilder.topLeftCornerSize = new AbsoluteCornerSize(cornersRadius);
        shapeAppearanceModelBuilder.topRightCorner = ChangelogSteps.createCornerTreatment(0);
        ShapeAppearanceModel.Builder.applyCornerTreatment(shapeAppearanceModelBuilder.topRightCorner);
        shapeAppearanceModelBuilder.topRightCornerSize = new AbsoluteCornerSize(cornersRadius);

        // The two theme color attributes are resolved and passed to a ThemeColorCallback bound to
        // this view.
        OptionsHolder.obtainStyledColors(context,
                new int[]{R.attr.backgroundColorSecondary, R.attr.backgroundColor},
                new ThemeColorCallback(this, context));
        // The shape goes into the drawable state, then invalidateSelf requests a redraw before the
        // drawable becomes the background.
        ShapeAppearanceModel build = shapeAppearanceModelBuilder.build();
        MaterialShapeDrawable.DrawableState drawableState = materialShapeDrawable.drawableState;
        drawableState.shapeAppearanceModel = build;
        materialShapeDrawable.invalidateSelf();
        setBackground(materialShapeDrawable);
    }

    /**
     * This can run from the superclass constructor before the final field is assigned, which is
     * why it checks for null.
     */
    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        MaterialShapeDrawable materialShapeDrawable = this.materialShapeDrawable;
        if (materialShapeDrawable != null) {
            MaterialShapeDrawable.DrawableState drawableState = materialShapeDrawable.drawableState;
            // The shadow is rebuilt only when the elevation actually changes.
            if (drawableState.elevation != f) {
                drawableState.elevation = f;
                materialShapeDrawable.updateShadow();
            }
        }
    }
}
