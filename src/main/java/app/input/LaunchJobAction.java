package app.input;

import app.actions.HandleAction;
import app.core.Unit;
import app.coroutine.Continuation;
import app.coroutine.internal.ContinuationImpl;
import app.functions.Function2;
import app.interaction.ActiveHandle;
import app.interaction.ReleaseHandle;
import app.jobs.CoroutineBuildersKt;
import app.jobs.CoroutineScopeImpl;
import app.util.DensityUtils;

/**
 * Suspend lambda with two variants.
 * Index 0 creates a handle when the owner has none, emits it to the owner's source and stores it.
 * Any other index releases the owner's current handle, emits the release and clears it.
 */
public final class LaunchJobAction  extends ContinuationImpl implements Function2 {

    public final JobOwner owner;

    public LaunchJobAction(JobOwner owner, Continuation completion, int i) {
        super(2, completion);
        this.index = i;
        this.owner = owner;
    }

    public final int index;

    /**
     * Only the index is carried over; the value argument is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (index) {
            case 0:
                return new LaunchJobAction(owner, completion, 0);
            default:
                return new LaunchJobAction(owner, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0:
                // Both branches build a fresh action bound to the same owner and run it at once
                // with Unit, so the call never suspends and always returns Unit.
                LaunchJobAction action = (LaunchJobAction) create((CoroutineScopeImpl) p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            default:
                LaunchJobAction handler = (LaunchJobAction) create((CoroutineScopeImpl) p1, (Continuation) p2);
                Unit  returned = Unit.INSTANCE;
                handler.invokeSuspend(returned);
                return returned;
        }
    }


    /**
     * Emits a new handle or the release of the current handle to the owner's source.
     *
     * @param result The result of the previous computation, checked for failure first.
     * @return [Unit].
     */
    @Override
    public final Object invokeSuspend(Object result){
        switch (index){
            case 0:
                DensityUtils.throwOnFailure(result);
                // Index 0 is a no-op while a handle is stored, so repeated calls emit at most one
                // handle until it is released.
                if (owner.handle == null) {
                    ActiveHandle handle = new ActiveHandle();
                    // With no source the handle is still stored, so a later release clears it even
                    // though nothing was emitted.
                    if (owner.source != null) {
                        // The emission runs in its own coroutine on the owner's scope, and the
                        // handle is stored without waiting for it to finish.
                        CoroutineBuildersKt.launch(owner.getScope(), null, 0,
                                new HandleAction(owner.source, handle, null, 1), 3);
                    }
                    owner.handle = handle;
                }
                break;
            default:
                DensityUtils.throwOnFailure(result);
                // With no stored handle there is nothing to release, and neither a release nor a
                // launch happens.
                if (owner.handle != null) {
                    ReleaseHandle handle = new ReleaseHandle(owner.handle);
                    if (owner.source != null) {
                        CoroutineBuildersKt.launch(owner.getScope(), null, 0,
                                new HandleAction(owner.source, handle, null, 2), 3);
                    }
                    // The handle is cleared even when no source exists, so the next index 0 call
                    // creates a new one.
                    owner.handle = null;
                }
                break;
        }
        return Unit.INSTANCE;
    }


}
