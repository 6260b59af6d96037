/*
 * Base for constraint controllers. It holds the callback registry and builds the tracking Flow,
 * and it leaves value checks, WorkSpec matching and the reason code to subclasses.
 */
package app.work.constraints;

import app.coroutine.Empty;

import app.ui.RecordSuspendLambda;

import tracking.Tracker;

import callbacks.CallbackRegistry;

import flow.Flow;

public abstract class ObserverSet implements ConstraintController {
    public final CallbackRegistry registry;

    public ObserverSet(CallbackRegistry registry) {
        this.registry = registry;
    }

    public abstract boolean isSatisfiedBy(Object value);

    @Override
    public final Flow track(Tracker tracker) {
        // The lambda captures this controller, so each Flow it builds is tied to this instance.
        RecordSuspendLambda suspend = new RecordSuspendLambda(22, this, null);
        return new Flow(suspend, Empty.EMPTY, -2, 1);
    }

    public abstract int getReason();
}
