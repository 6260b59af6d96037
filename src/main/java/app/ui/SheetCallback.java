/*
 * Bottom sheet state callback whose type code decides how target is treated. Type 0 expects a
 * ViewSheet and swaps in a custom-shaped background when the sheet expands. Any other type expects
 * a BottomSheetDialog and cancels it once the sheet is hidden. A target of the wrong class throws
 * ClassCastException on the first matching state change.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import me.galrizo.lite.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int type;

    public final Object target;

    public SheetCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void onModalBottomSheet(View bottomSheet, int newState) {
        // Hiding the sheet cancels the dialog.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            ((BottomSheetDialog) this.target).cancel();
        }
    }

    private final void onViewSheet(View bottomSheet, int newState) {
        // Only the expanded state swaps in the custom-shaped background.
        if (newState != BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }
        ViewSheet viewSheet = (ViewSheet) this.target;
        Context context = viewSheet.requireContext();
        // Builds the shape from the CustomShapeAppearanceBottomSheetDialog style with no default
        // style attribute.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(context, 0, R.style.CustomShapeAppearanceBottomSheetDialog).build();
        // Assumes the sheet's current background is a MaterialShapeDrawable. Its interpolation,
        // tint, elevation, scale and stroke width are copied so only the shape changes.
        MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) bottomSheet.getBackground();
        MaterialShapeDrawable newBackground = new MaterialShapeDrawable(shapeAppearanceModel);
        newBackground.initializeElevationOverlay(viewSheet.requireContext());
        newBackground.setInterpolation(materialShapeDrawable.getInterpolation());
        newBackground.setTintList(materialShapeDrawable.getTintList());
        newBackground.setElevation(materialShapeDrawable.getElevation());
        newBackground.setScale(materialShapeDrawable.getScale());
        newBackground.setStrokeWidth(materialShapeDrawable.getStrokeWidth());
        // A new drawable is built on every expand and replaces whatever background the previous
        // expand installed.
        bottomSheet.setBackground(newBackground);
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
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
