package app.coroutine2;

import continuation.ContextualContinuation;

import app.coroutine.Continuation;
import coroutines.CoroutineContextKey;

import util.DensityUtils;

public final class SuspendTaskWithArg extends ContextualContinuation {

    /**
     * Same as SuspendTask, but the context key also goes to the ContextualContinuation superclass.
     */
    public SuspendTaskWithArg(
            Continuation continuation,
            CoroutineContextKey context
    ) {
        super(continuation, context);
    }

    /**
     * Runs checkResult on the incoming result before returning that same object unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        DensityUtils.checkResult(result);
        return result;
    }
}
