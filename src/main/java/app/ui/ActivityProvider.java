/*
 * Deferred supplier of a binding for the captured activity: invoke returns
 * BaseActivity.createBinding for type 0 and BaseActivity.createFloatBinding for any other type.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import me.galriZo.core.base.BaseActivity;

public final class ActivityProvider implements Function0 {
    public final int type;

    public final BaseActivity activity;

    public ActivityProvider(BaseActivity callerActivity, int type) {
        this.activity = callerActivity;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BaseActivity.createBinding(this.activity);
            default:
                return BaseActivity.createFloatBinding(this.activity);
        }
    }
}
