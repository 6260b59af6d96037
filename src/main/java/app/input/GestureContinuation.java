/*
 * Continuation for the detector's suspended detect call: it keeps the resumed result, a label and
 * a saved offset. On resumption it stores the result, flags the label, and calls detect again,
 * passing itself.
 */
package app.input;

import app.coroutine.internal.BaseContinuation;

public final class GestureContinuation extends BaseContinuation {
    public long savedOffset;
    public int label;
    public Object result;
    public final GestureDetector detector;


    public GestureContinuation(GestureDetector detector, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.detector = detector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // set the sign bit of the label before re-entering detect
        label |= Integer.MIN_VALUE;
        return detector.detect(0L, null, this);
    }
}
