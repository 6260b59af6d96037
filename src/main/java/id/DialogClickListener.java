/*
 * Passes the clicked dialog to the stored Kotlin function; the pressed button index is not used.
 */
package id;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Function1 callback;

    public DialogClickListener(Function1 callback, int type) {
        super();
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getClass() throws NullPointerException on a null dialog before the callback runs.
        dialog.getClass();
        this.callback.invoke(dialog);
    }
}
