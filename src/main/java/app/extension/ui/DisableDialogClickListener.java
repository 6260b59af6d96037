/*
 * Adapts DisableDialogFragment actions into a Kotlin one-argument callback, with a type code fixed
 * at construction choosing the action. Dialog button callbacks use codes 0 to 2 to save with true,
 * dismiss and exit, or save with false. Chip callbacks use 3 for input handling and any other code
 * for keyword handling. Each call returns Unit.
 */
package app.extension.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import me.galriZo.feature.extension.ui.DisableDialogFragment;
import com.google.android.material.chip.Chip;
import kotlin.Unit;

/**
 * The argument type depends on the type field. Types 0 to 2 expect a DialogInterface, while type 3
 * and the default expect a Chip. A mismatched argument fails the cast.
 */
public final class DisableDialogClickListener implements Function1<Object, Object> {
    public final int type;
    public final DisableDialogFragment fragment;

    public DisableDialogClickListener(DisableDialogFragment disableDialogFragment, int type) {
        this.type = type;
        this.fragment = disableDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The code never changes after construction, so one instance always runs the same branch.
        switch (this.type) {
            case 0:
                DialogInterface dialogInterface = (DialogInterface) obj;
                this.fragment.save(true);
                break;
            case 1:
                DialogInterface dialogInterface2 = (DialogInterface) obj;
                this.fragment.dismissAndExit();
                break;
            case 2:
                DialogInterface dialogInterface3 = (DialogInterface) obj;
                this.fragment.save(false);
                break;
            case 3:
                Chip inputEvent = (Chip) obj;
                this.fragment.handleInput(inputEvent);
                break;
            // Any code outside 0 to 3, such as 4 or -1, ends up here.
            default:
                Chip inputEvent2 = (Chip) obj;
                this.fragment.handleKeyword(inputEvent2);
                break;
        }
        return Unit.INSTANCE;
    }
}
