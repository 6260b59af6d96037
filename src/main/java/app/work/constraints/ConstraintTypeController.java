/*
 * One controller class serves five constraint kinds, selected by the type int. For each kind it
 * picks which WorkSpec constraint field applies, how a tracked value is judged and which reason
 * code is reported. Building the tracking Flow is inherited from ObserverSet.
 */
package app.work.constraints;

import android.os.Build;

import model.WorkSpec;

import network.NetworkState;

import callbacks.CallbackRegistry;

public final class ConstraintTypeController extends ObserverSet {
    public final int type;

    public ConstraintTypeController(CallbackRegistry callbackRegistry, int type) {
        super(callbackRegistry);
        this.type = type;
    }

    @Override
    public final boolean isSatisfiedBy(Object value) {
        boolean result;
        switch (type) {
            case 0:
                result = (Boolean) value;
                break;
            case 1:
                result = (Boolean) value;
                break;
            case 2:
                NetworkState state2 = (NetworkState) value;
                // Type 2 gives false only when isRoaming is false, connected is true and
                // notRoaming is true. Changing any one of these three gives true.
                return state2.isRoaming || !state2.connected || !state2.notRoaming;
            case 3:
                NetworkState state3 = (NetworkState) value;
                // Only a connected, unmetered network yields false.
                boolean fail = state3.connected && state3.notMetered;
                return !fail;
            default:
                result = (Boolean) value;
                break;
        }
        return !result;
    }

    @Override
    public final boolean appliesTo(WorkSpec workSpec) {
        switch (type) {
            case 0:
                return workSpec.constraints.batteryNotLow;
            case 1:
                return workSpec.constraints.charging;
            case 2:
                return workSpec.constraints.networkType == 2;
            case 3:
                int networkType = workSpec.constraints.networkType;
                // Network type 6 counts only on API level 30 and above. On older devices only type
                // 3 applies.
                return networkType == 3 || Build.VERSION.SDK_INT >= 30 && networkType == 6;
            default:
                return workSpec.constraints.storageNotLow;
        }
    }

    @Override
    public final int getReason() {
        // Types 2 and 3 share reason 7, the same code the separate network controllers report.
        switch (type) {
            case 0:
                return 6;
            case 1:
                return 5;
            case 2:
                return 7;
            case 3:
                return 7;
            default:
                return 9;
        }
    }
}
