/*
 * Bottom sheet callback whose slide and state hooks do nothing; ViewBindingSheet adds it in
 * onStart and removes it in onStop.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ModalSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
    }
}
