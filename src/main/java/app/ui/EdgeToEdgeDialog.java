/*
 * Bottom sheet dialog that, once attached to a window on API 31 or newer, blurs and dims what lies
 * behind it. The type code picks the handler, and both handlers perform the same steps.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EdgeToEdgeDialog extends BottomSheetDialog {
    public final int type;

    public EdgeToEdgeDialog(Context context, int theme, int type) {
        super(context, theme);
        this.type = type;
    }

    private final void onBottomSheet() {
        // The base attach runs first and the window flags are applied after it; below API 31 only
        // the base attach happens.
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null && Build.VERSION.SDK_INT >= 31) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            // Radius 50 is set on the attributes object returned by getWindow, alongside the blur
            // flag.
            window.getAttributes().setBlurBehindRadius(50);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private final void onModalBottomSheet() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null && Build.VERSION.SDK_INT >= 31) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            window.getAttributes().setBlurBehindRadius(50);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (this.type) {
            case 0:
                onModalBottomSheet();
                break;
            default:
                onBottomSheet();
                break;
        }
    }
}
