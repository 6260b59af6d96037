/*
 * Supplier of the captured activity's view model pieces by type code. Types 0 and 3 give the
 * default provider factory, and 1 and 4 give the view model store. Type 2, 5 or any other value,
 * including negatives, gives the default creation extras.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import me.galriZo.core.base.BaseActivity;

public final class ViewModelSupplier implements Function0 {
    public final int type;

    public final BaseActivity activity;

    public ViewModelSupplier(BaseActivity callerActivity, int type) {
        this.activity = callerActivity;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
