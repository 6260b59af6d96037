/*
 * A Function2 that, when called with a Composer, forwards its two stored flags and its content to
 * ComposeHelper.invoke with a key from cacheKey(385), then returns Unit.
 */
package theme;

import ui.dispatch.ComposableLambda;

import functions.Function2;

import runtime.ComposeEmitterKt;
import runtime.Composer;

import core.Unit;

public final class FlagInvoker implements Function2 {
    public final boolean flagA;
    public final boolean flagB;
    public final ComposableLambda content;

    @Override
    public final Object invoke(Object p1, Object changed) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) p1;
        int i = ComposeEmitterKt.cacheKey(385);
        ComposeHelper.invoke(flagA, flagB, content, composer, i);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public FlagInvoker(boolean flagA, boolean flagB, ComposableLambda content, int dummy) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.content = content;
    }
}
