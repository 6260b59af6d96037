package id;

import android.content.DialogInterface;

import gc.Callback;

/**
 * Dialog button listener that passes the dialog to the callback for every button; which is not
 * used.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Callback callback;

    public DialogClickListener(Callback callback, int type) {
        super();
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws NullPointerException if the dialog is null, before the callback runs.
        dialog.getClass();
        this.callback.invoke(dialog);
    }
}
