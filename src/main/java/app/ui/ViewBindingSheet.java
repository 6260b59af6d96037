/*
 * Base bottom sheet fragment that builds its view binding by reflection from the subclass's type
 * argument, styles the dialog window for edge-to-edge drawing, and hands off to onViewBound once
 * the view exists. onCreateDialog supplies an EdgeToEdgeDialog, onCreateView inflates and styles,
 * and onViewCreated installs the insets listener. onStart and onStop attach and detach
 * sheetCallback on the lazily resolved behavior.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.handlers.MultiDispatcher;

import binding.ViewBinding;

import callbacks.LambdaDispatcher;

import collections.Collections2;

import com.bumptech.glide.u6e5u6e1u6ecu6e5;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.InsetsCompat;
import compat.ViewTags;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.WeakHashMap;

import lazy.LazyValue;

import navbar.NavBarCompat;

import sheet.SheetDialogFragment;

import theming.DialogUtils;

public abstract class ViewBindingSheet<VB extends ViewBinding> extends SheetDialogFragment {
    /**
     * Holds the binding from onCreateView until onDestroyView clears it, and is null outside that
     * span.
     */
    public VB _vb;
    public final boolean edgeToEdgeEnabled = true;
    /**
     * Resolved on the first getValue and cast to BottomSheetBehavior in onStart and onStop.
     */
    public final LazyValue behaviorLazy = new LazyValue(new LambdaDispatcher(6, this));
    public final ModalSheetCallback sheetCallback = new ModalSheetCallback();

    public abstract void onViewBound();

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behaviorLazy.getValue();
        ModalSheetCallback modalSheetCallback = this.sheetCallback;
        // The membership check keeps a restart from registering the same callback twice.
        if (!bottomSheetBehavior.callbacks.contains(modalSheetCallback)) {
            bottomSheetBehavior.callbacks.add(modalSheetCallback);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behaviorLazy.getValue();
        ModalSheetCallback modalSheetCallback = this.sheetCallback;
        bottomSheetBehavior.callbacks.remove(modalSheetCallback);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // True unless a subclass overrides isEdgeToEdgeEnabled; when false, no insets listener is
        // installed.
        if (isEdgeToEdgeEnabled()) {
            View view2 = getView();
            MultiDispatcher multiDispatcher = new MultiDispatcher(7, this);
            // Loads the shared view tag map before the listener is installed.
            WeakHashMap tagMap = ViewTags.tagMap;
            InsetsCompat.setOnApplyWindowInsetsListener(view2, multiDispatcher);
        }
        // Runs after the listener is set, whether or not edge-to-edge is enabled.
        onViewBound();
    }

    @Override
    public final void onDestroyView() {
        // Cleared so the binding and its views are not kept once the fragment's view is gone.
        this._vb = null;
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            LayoutInflater layoutInflaterLayoutInflater = getLayoutInflater();
            // Requires the subclass to extend ViewBindingSheet directly with a concrete type, for
            // example ViewBindingSheet<FooBinding>; otherwise the cast or the lookup fails.
            Type[] actualTypeArguments = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
            ArrayList arrayList = new ArrayList();
            for (Type type : actualTypeArguments) {
                if (type instanceof Class) {
                    arrayList.add(type);
                }
            }
            // The binding is created through the static inflate(LayoutInflater) of the first class type argument.
            Method declaredMethod = ((Class) Collections2.firstOf(arrayList)).getDeclaredMethod("inflate", LayoutInflater.class);
            declaredMethod.setAccessible(true);
            // The call is static, so the receiver is null, and the result is cast unchecked to VB.
            this._vb = (VB) declaredMethod.invoke(null, layoutInflaterLayoutInflater);
            Dialog dialog = this.dialog;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Resolves the theme's colorBackground, with -16777216 as the fallback when
                    // the attribute is missing.
                    int iResolveColor = DialogUtils.resolveColor(requireContext(), android.R.attr.colorBackground, -16777216);
                    // isDark holds only when u6e5u6e1u6ecu6e5.O returns false for both 0 and the
                    // resolved background.
                    boolean isDark = !u6e5u6e1u6ecu6e5.O(0) && !u6e5u6e1u6ecu6e5.O(iResolveColor);
                    int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                    // Keeps only bit 8192 of the current visibility and adds 768; bit 16 is added
                    // below only for a non-dark background.
                    int i = (systemUiVisibility & 8192) | 768;
                    if (!isDark) {
                        i |= 16;
                    }
                    window.setNavigationBarColor(0);
                    window.getDecorView().setSystemUiVisibility(i);
                    if (Build.VERSION.SDK_INT >= 29) {
                        NavBarCompat.disableNavBarContrast(window);
                    }
                }
            }
            VB vb = this._vb;
            return vb.getRoot();
        } catch (Throwable throwable) {
            // Any failure is rethrown as-is, so callers see, for example, the
            // InvocationTargetException from invoke rather than a RuntimeException wrapper.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Dialog onCreateDialog() {
        Context contextRequireContext = requireContext();
        // Type 0 makes the dialog use its onModalBottomSheet attach path.
        return new EdgeToEdgeDialog(contextRequireContext, this.theme, 0);
    }

    public boolean isEdgeToEdgeEnabled() {
        return this.edgeToEdgeEnabled;
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
