package app.config.ui;

import kotlin.jvm.functions.Function0;

import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * Lazy accessor for the activity's view model factory, store and creation extras; 0–2 and 3–5
 * return the same values.
 */
public final class ViewModelAccessor implements Function0 {
    public final int type;
    public final ConfigActivity activity;

    public ViewModelAccessor(ConfigActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                // Types 0 and 3 return the factory, 1 and 4 the store, and 2, 5 and any other
                // value the creation extras.
                return activity.getDefaultViewModelProviderFactory();
            }
            case 1: {
                return activity.getViewModelStore();
            }
            case 2: {
                return activity.getDefaultViewModelCreationExtras();
            }

            case 3: {
                return activity.getDefaultViewModelProviderFactory();
            }
            case 4: {
                return activity.getViewModelStore();
            }
            default: {
                return activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
