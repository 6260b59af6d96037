package app.wrap;

import android.app.Activity;

import androidx.core.view.WindowCompat;

import compat.EdgeToEdge;

/**
 * Merged helper picked by kind. Kind 18: edge-to-edge before API 31, the window no longer fits the
 * system bars.
 */
public final class TypedWrapper implements EdgeToEdge {
    public final int kind;
    public final Object target;

    public TypedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void enableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(((Activity) target).getWindow(), false);
    }
}
