/*
 * Adapts a Kotlin one-argument function for the manager list. The argument is cast to String and
 * passed to openScreen, and Unit is returned; an argument that is not a String throws
 * ClassCastException.
 */
package app.extension.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.galriZo.feature.extension.ui.ManagerVBFragment;

/** A manager row was clicked: opens the extension screen of that name. */
public final class ManagerDialogCallback implements Function1<Object, Object> {
    public final ManagerVBFragment fragment;

    public ManagerDialogCallback(ManagerVBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object name) {
        fragment.openScreen((String) name);
        return Unit.INSTANCE;
    }
}
