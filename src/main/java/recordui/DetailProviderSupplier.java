/*
 * Returns one of three view-model lookup objects from a RecordDetailActivity, chosen by a kind
 * code fixed at construction. One class can then back separate suppliers for the provider factory,
 * the view model store and the creation extras.
 */
package recordui;

import me.galriZo.feature.record.ui.RecordDetailActivity;

import kotlin.jvm.functions.Function0;

public final class DetailProviderSupplier implements Function0<Object> {
    public final int kind;
    public final RecordDetailActivity activity;

    // kind 0: factory, 1: view model store, otherwise: creation extras
    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, such as 2 or -1, falls to creation extras, so no code value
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

    public DetailProviderSupplier(RecordDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
