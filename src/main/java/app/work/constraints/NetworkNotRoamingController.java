/*
 * Controller for WorkSpecs whose network type is 4. It judges NetworkState values and reports
 * reason 7.
 */
package app.work.constraints;

import tracking.NetworkTracker;

import model.WorkSpec;

import network.NetworkState;

import callbacks.CallbackRegistry;

public final class NetworkNotRoamingController extends ObserverSet {
    static {
        NetworkTracker.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(CallbackRegistry callbackRegistry) {
        super(callbackRegistry);
    }

    @Override
    public final boolean isSatisfiedBy(Object value) {
        NetworkState state = (NetworkState)value;
        // Gives false only when the network is connected, validated and not roaming. For example,
        // a connected and validated network that is roaming gives true.
        return !state.connected || !state.validated || state.isRoaming;
    }

    @Override
    public final boolean appliesTo(WorkSpec workSpec) {
        return workSpec.constraints.networkType == 4;
    }

    @Override
    public final int getReason() {
        return 7;
    }
}
