package app.loading;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog that shows a tip while work runs; the work dismisses it.
 */
public final class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context, String tip) {
        super(context);
        setMessage(tip);
        setCancelable(false);
    }
}
