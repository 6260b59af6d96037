package app.ui;

import android.view.View;

import sheet.SheetStateCallback;

/**
 * Registered only so it can be added to and removed from the behavior; it reacts to no events.
 */
public final class ModalSheetCallback extends SheetStateCallback {
    @Override
    public final void onSheetSlide(View bottomSheet) {
    }

    @Override
    public final void onSheetStateChanged(View bottomSheet, int newState) {
    }
}
