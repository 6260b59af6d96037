package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.u6e6u6d7u6e6;

import me.galrizo.lite.R;

import shape.ShapeAppearance;
import shape.ShapedDrawable;

import sheet.SheetDialog;
import sheet.SheetStateCallback;

/**
 * Type 0 expects target to be a ViewSheet; any other type expects a SheetDialog. A mismatched pair
 * fails with a ClassCastException.
 */
public final class SheetCallback extends SheetStateCallback {
    public final int type;

    public final Object target;

    public SheetCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    private final void onModalBottomSheet(View bottomSheet, int newState) {
        // State 5 is STATE_HIDDEN; hiding the sheet cancels the dialog.
        if (newState == 5) {
            ((SheetDialog) this.target).cancel();
        }
    }

    private final void onViewSheet(View bottomSheet, int newState) {
        // Only state 3, STATE_EXPANDED, swaps in the custom-shaped background.
        if (newState != 3) {
            return;
        }
        u6e6u6d7u6e6 viewSheet = (ViewSheet) this.target;
        Context contextRequireContext = viewSheet.ۦۖۧ();
        ShapeAppearance shapeAppearanceModelBuild = ShapeAppearance.builder(contextRequireContext, 0, R.style.CustomShapeAppearanceBottomSheetDialog).build();
        // Assumes the sheet's current background is a ShapedDrawable, so the interpolation, tint,
        // elevation, scale and stroke width can be copied across.
        ShapedDrawable materialShapeDrawable = (ShapedDrawable) bottomSheet.getBackground();
        ShapedDrawable newBackground = new ShapedDrawable(shapeAppearanceModelBuild);
        Context contextRequireContext2 = viewSheet.ۦۖۧ();
        newBackground.setFillColor(contextRequireContext2);
        newBackground.setInterpolation(materialShapeDrawable.state.interpolation);
        newBackground.setTintList(materialShapeDrawable.state.tintList);
        newBackground.setElevation(materialShapeDrawable.state.elevation);
        float f = materialShapeDrawable.state.scale;
        newBackground.state.scale = f;
        // Scale is written into state directly, so the drawable is invalidated by hand.
        newBackground.invalidateSelf();
        newBackground.setStrokeWidth(materialShapeDrawable.state.strokeWidth);
        bottomSheet.setBackground(newBackground);
    }

    @Override
    public final void onSheetSlide(View bottomSheet) {
    }

    @Override
    public final void onSheetStateChanged(View bottomSheet, int newState) {
        switch (this.type) {
            case 0:
                onViewSheet(bottomSheet, newState);
                break;
            default:
                onModalBottomSheet(bottomSheet, newState);
                break;
        }
    }
}
