package app.config.ui;

import me.galriZo.feature.config.ui.ConfigActivity;

import app.config.ui2.ModeRuleAdapter;

import kotlin.jvm.functions.Function0;

import app.hook2.ExtensionSettings;

/**
 * Lazy factory whose type picks what it builds: 0 gives the settings object, any other value the
 * rule adapter.
 */
public final class ConfigViewModelProvider implements Function0 {
    public final int type;
    public final ConfigActivity activity;

    public ConfigViewModelProvider(ConfigActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                return new ExtensionSettings(activity);
            }
            default: {
                // The adapter's click, delete and batch-delete callbacks all point back to the
                // same activity.
                ConfigActivityCallback onClick = new ConfigActivityCallback(activity, 3);
                ConfigMenuCallback onDelete = new ConfigMenuCallback(activity, 0);
                ConfigMenuCallback onDeleteBatch = new ConfigMenuCallback(activity, 1);
                return new ModeRuleAdapter(onClick, onDelete, onDeleteBatch);
            }
        }
    }
}
