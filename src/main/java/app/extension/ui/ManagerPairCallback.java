/*
 * Adapts a Kotlin two-argument function. key is cast to String and checked to Boolean, both go to
 * setSwitch, and Unit is returned; an argument of the wrong type throws ClassCastException.
 */
package app.extension.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import me.galriZo.feature.extension.ui.ManagerVBFragment;

/** A manager switch changed: (key, checked) goes to the fragment's settings. */
public final class ManagerPairCallback implements Function2<Object, Object, Object> {
    public final ManagerVBFragment fragment;

    public ManagerPairCallback(ManagerVBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object key, Object checked) {
        fragment.setSwitch((String) key, (Boolean) checked);
        return Unit.INSTANCE;
    }
}
