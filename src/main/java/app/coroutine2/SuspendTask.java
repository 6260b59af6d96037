package app.coroutine2;

import continuation.BaseContinuation;

import app.coroutine.Continuation;

import util.DensityUtils;

public final class SuspendTask extends BaseContinuation {

    public SuspendTask(Continuation continuation) {
        super(continuation);
    }

    /**
     * Passes the result to DensityUtils.checkResult first, then returns the same object unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        DensityUtils.checkResult(result);
        return result;
    }
}
