package app.coroutine2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SuspendTaskWithArg extends ContinuationImpl {

    /**
     * Same as SuspendTask, but the context also goes to the ContinuationImpl superclass.
     */
    public SuspendTaskWithArg(
            Continuation continuation,
            CoroutineContext context
    ) {
        super(continuation, context);
    }

    /**
     * Runs throwOnFailure on the incoming result before returning that same object unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
