package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import callbacks.LambdaDispatcher;

import com.bumptech.glide.u6e5u6e1u6ecu6e5;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import lazy.LazyValue;

import navbar.NavBarCompat;

import sheet.SheetDialogFragment;

import theming.DialogUtils;

/**
 * Bottom sheet whose content view is built directly by createView instead of through a binding.
 */
public abstract class ViewSheet<T extends View> extends SheetDialogFragment {
    public T rootView;
    public final LazyValue behaviorLazy = new LazyValue(new LambdaDispatcher(7, this));
    /**
     * Type 0 makes the callback restyle the sheet background when it expands.
     */
    public final SheetCallback sheetCallback = new SheetCallback(0, this);

    public abstract T createView();

    @Override
    public final Dialog onCreateDialog() {
        Context contextRequireContext = requireContext();
        // Type 1 selects the plain bottom-sheet attach path in EdgeToEdgeDialog.
        return new EdgeToEdgeDialog(contextRequireContext, this.theme, 1);
    }

    public abstract void onViewBound();

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behaviorLazy.getValue();
        SheetCallback sheetCallback = this.sheetCallback;
        // The contains check prevents duplicate registration across restarts; onStop removes the
        // callback.
        if (!bottomSheetBehavior.callbacks.contains(sheetCallback)) {
            bottomSheetBehavior.callbacks.add(sheetCallback);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behaviorLazy.getValue();
        SheetCallback sheetCallback = this.sheetCallback;
        bottomSheetBehavior.callbacks.remove(sheetCallback);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        onViewBound();
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        T tCreateView = createView();
        this.rootView = tCreateView;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Falls back to opaque black, -16777216, when the theme has no colorBackground.
                int iResolveColor = DialogUtils.resolveColor(requireContext(), android.R.attr.colorBackground, -16777216);
                boolean isDark = !u6e5u6e1u6ecu6e5.O(0) && !u6e5u6e1u6ecu6e5.O(iResolveColor);
                int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                // Keeps only the light-status-bar bit (8192) and adds layout flags 256 | 512.
                int i = (systemUiVisibility & 8192) | 768;
                if (!isDark) {
                    // Flag 16 requests dark navigation-bar icons on a light background.
                    i |= 16;
                }
                window.setNavigationBarColor(0);
                window.getDecorView().setSystemUiVisibility(i);
                if (Build.VERSION.SDK_INT >= 29) {
                    NavBarCompat.disableNavBarContrast(window);
                }
            }
        }
        return this.rootView;
    }
}
