/*
 * Returns the provider factory, the view model store or the creation extras of a RecordActivity,
 * chosen by a kind code fixed at construction. This lets one class serve as each separate
 * supplier.
 */
package recordui;

import me.galriZo.feature.record.ui.RecordActivity;

import kotlin.jvm.functions.Function0;

public final class RecordProviderSupplier implements Function0<Object> {
    public final int kind;
    public final RecordActivity activity;

    // kind 0: factory, 1: view model store, otherwise: creation extras
    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, such as 2, falls to creation extras, so no code value
        // throws.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    public RecordProviderSupplier(RecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
