/*
 * A one-argument Kotlin function that receives a TypedArray of resolved theme attributes and sets
 * the fill color of the given SheetView's shape drawable from it.
 */
package common;

import android.content.Context;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

import dralalio.launcher.purchase.ui.SheetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills a SheetView's drawable with the theme's backgroundColorSecondary (index 0 of the resolved
 * attributes), or with its backgroundColor (index 1) when the theme sets no secondary one.
 */
public final class ThemeColorCallback extends Lambda<Unit> implements Function1<TypedArray, Unit> {
    private final SheetView sheet;
    private final Context context;

    public ThemeColorCallback(SheetView sheet, Context context) {
        super(1);
        this.sheet = sheet;
        this.context = context;
    }

    @Override
    public Unit invoke(TypedArray colors) {
        // hasValue is false when the theme leaves index 0 unset; in that case index 1 is read.
        int index = colors.hasValue(0) ? 0 : 1;
        // MaterialResources builds a ColorStateList, so the attribute can name a color selector as
        // well as a single color.
        sheet.materialShapeDrawable.setFillColor(MaterialResources.getColorStateList(context, colors, index));
        return Unit.INSTANCE;
    }
}
