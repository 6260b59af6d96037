package id;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** A loading dialog: the message, shown until dismissed, that the user cannot cancel. */
public final class DialogListener {
    public final AlertDialog dialog;

    public DialogListener(Activity activity, String message) {
        this.dialog = new MaterialAlertDialogBuilder(activity).setMessage(message).setCancelable(false).create();
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }
}
