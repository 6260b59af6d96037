/*
 * Turns dialog button clicks into ExitFragment actions: type 0 saves with true, type 1 dismisses
 * and exits, and every other type saves with false, after which Unit is returned.
 */
package app.extension.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import me.galriZo.feature.extension.ui.ExitFragment;
import kotlin.Unit;

public final class ExitDialogClickListener implements Function1<Object, Object> {
    public final int type;
    public final ExitFragment fragment;

    public ExitDialogClickListener(ExitFragment exitFragment, int type) {
        this.type = type;
        this.fragment = exitFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast comes first, so an argument that is not a DialogInterface fails before any
        // fragment action runs.
        DialogInterface dialogInterface = (DialogInterface) obj;
        switch (this.type) {
            case 0:
                this.fragment.save(true);
                break;
            case 1:
                this.fragment.dismissAndExit();
                break;
            default:
                this.fragment.save(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
