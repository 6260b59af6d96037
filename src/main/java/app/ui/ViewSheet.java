/*
 * Base bottom sheet fragment whose subclass supplies the root view through createView and finishes
 * setup in onViewBound. It uses an EdgeToEdgeDialog, makes the navigation bar transparent and
 * picks light or dark navigation icons from the theme background. While started, it keeps a type 0
 * SheetCallback on the dialog's behavior so the sheet takes its custom shape when expanded.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.color.MaterialColors;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ViewSheet<T extends View> extends BottomSheetDialogFragment {
    public T rootView;
    /**
     * requireDialog throws if no dialog exists yet, so the first getValue must come after the
     * dialog is created, as it does in onStart.
     */
    public final Lazy behaviorLazy = LazyKt.lazy(() -> ((BottomSheetDialog) requireDialog()).getBehavior());
    public final SheetCallback sheetCallback = new SheetCallback(0, this);

    public abstract T createView();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Type 1 selects the dialog's onBottomSheet attach path.
        return new EdgeToEdgeDialog(requireContext(), getTheme(), 1);
    }

    public abstract void onViewBound();

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behaviorLazy.getValue();
        // addBottomSheetCallback skips a callback already registered; onStop removes it.
        bottomSheetBehavior.addBottomSheetCallback(this.sheetCallback);
    }

    @Override
    public final void onStop() {
        super.onStop();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behaviorLazy.getValue();
        bottomSheetBehavior.removeBottomSheetCallback(this.sheetCallback);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        onViewBound();
    }

    @Override
    public final void onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = createView();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int backgroundColor = MaterialColors.getColor(requireContext(), android.R.attr.colorBackground, Color.BLACK);
                // The transparent term has luminance 0, so isDark reduces to a background
                // luminance of at most 0.5: a white background (1.0) is light and a black one
                // (0.0) is dark.
                boolean isDark = !(ColorUtils.calculateLuminance(Color.TRANSPARENT) > 0.5) && !(ColorUtils.calculateLuminance(backgroundColor) > 0.5);
                int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                // Only the light status bar bit survives from the current flags, and stable layout
                // and hide-navigation layout are always added.
                int flags = (systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                if (!isDark) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(flags);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Stops the system from drawing a contrast scrim behind the transparent
                    // navigation bar.
                    window.setNavigationBarContrastEnforced(false);
                }
            }
        }
        return this.rootView;
    }
}
