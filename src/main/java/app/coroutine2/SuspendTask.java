package app.coroutine2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendTask extends RestrictedContinuationImpl {

    public SuspendTask(Continuation continuation) {
        super(continuation);
    }

    /**
     * Passes the result to ResultKt.throwOnFailure first, then returns the same object unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
