/*
 * Runs a gesture detector inside a pointer input scope. It wraps the detector's gesture action in
 * a context block, registers a cancellable holder with the scope under the scope's lock, and
 * starts the block there. It returns the suspension marker or Unit.
 */
package app.input;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.core.Unit;
import app.coroutine.Continuation;
import app.coroutine.CoroutineContext;
import app.coroutine.ResumeHolder;
import app.coroutine2.CoroutineState;
import app.insets.dispatch.DispatchFunction;
import app.jobs.SuspendHolder;
import app.loader.ContextBlock;
import app.pointer.PointerScope;
import app.pointer.PointerScopeImpl;
import app.pointer.Registration;

public final class TouchHandler implements PointerInputEventHandler {
    public final GestureDetector detector;

    public TouchHandler(GestureDetector detector) {
        this.detector = detector;
    }

    /**
     * Registers a handler on the pointer scope, starts the detector's gesture action in it
     * and returns the suspension marker or Unit.
     */
    @Override
    public final Object invoke(PointerScope scope, Continuation completion){
        GestureAction continueHandler = new GestureAction(0, detector, null);
        CoroutineContext context = completion.getContext();
        ContextBlock finallyContinuationHandler = new ContextBlock(context, continueHandler, null);
        PointerScopeImpl pointerScope = (PointerScopeImpl) scope;
        Object holderState = SuspendHolder.STATE;
        Continuation intercepted = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۦۗۥ(completion);
        // The holder wraps the intercepted completion, and the registration ties it to this scope.
        SuspendHolder holder = new SuspendHolder(1, intercepted);
        holder.initCancellability();
        Registration registration = new Registration(pointerScope, holder);
        CoroutineState suspended;
        Object obj;
        // The registration is added to the handlers list and the block is started while the
        // scope's lock is held.
        synchronized (pointerScope.lock) {
            pointerScope.handlers.add(registration);
            Object resumeState = ResumeHolder.STATE;
            Continuation start = com.bumptech.glide.u6e5u6e1u6ecu6e5.ۦۗۥ(
                    com.bumptech.glide.u6e5u6e1u6ecu6e5.ۦۖۧ(finallyContinuationHandler, registration, registration));
            suspended = CoroutineState.COROUTINE_SUSPENDED;
            ResumeHolder resumeHolder = new ResumeHolder(start);
            obj = Unit.INSTANCE;
            resumeHolder.resumeWith(obj);
        }
        // The cancellation callback receives the same registration that was added to the handlers
        // list.
        holder.invokeOnCancellation(new DispatchFunction(21, registration));
        Object result = holder.getResult();
        // obj stays Unit unless the holder's result is the suspension marker, so any other result
        // is dropped and Unit is returned.
        if (result == suspended) {
            obj = result;
        }
        if (obj == CoroutineState.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
