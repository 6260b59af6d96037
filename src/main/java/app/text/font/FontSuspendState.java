/*
 * Continuation state for IntPair.resolveSuspend, holding the resumed result and a label.
 */
package app.text.font;

import app.input.InputSource;

public final class FontSuspendState extends continuations.BaseContinuation {
    public int label;
    public Object result;
    public final IntPair outer;
    public continuations.ContinuationImpl continuation;
    public InputSource source;

    public FontSuspendState(IntPair intPairB, continuations.BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.outer = intPairB;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then re-enters resolveSuspend
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.resolveSuspend(null, null, this);
    }
}
