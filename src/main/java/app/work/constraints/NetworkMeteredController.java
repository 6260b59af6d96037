/*
 * Controller for WorkSpecs whose network type is 5. It judges NetworkState values and reports
 * reason 7.
 */
package app.work.constraints;

import tracking.NetworkTracker;

import model.WorkSpec;

import network.NetworkState;

import callbacks.CallbackRegistry;

public final class NetworkMeteredController extends ObserverSet {
    static {
        NetworkTracker.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(CallbackRegistry callbackRegistry) {
        super(callbackRegistry);
    }

    @Override
    public final boolean isSatisfiedBy(Object value) {
        NetworkState state = (NetworkState)value;
        // Gives false only for a network that is connected, not metered and not roaming. Dropping
        // any one of those three conditions makes it true.
        return !state.connected || !state.notMetered || state.isRoaming;
    }

    @Override
    public final boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.networkType == 5;
    }

    @Override
    public final int getReason() {
        return 7;
    }
}
