package app.config.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import me.galriZo.feature.applist.ui.AppListActivity;
import me.galriZo.feature.config.ui.ConfigActivity;

import app.config.ConfigItem;

import app.provider.ServiceProvider;

/**
 * Click handler chosen by type: 0 removes the last entry, 1 opens the app list, any other value
 * starts adding a config.
 */
public final class ConfigClickHandler implements View.OnClickListener {
    public final int type;
    public final ConfigActivity activity;

    public ConfigClickHandler(ConfigActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ConfigActivity act = activity;
                ArrayList entries = act.entries;
                // Removes the last entry; an empty list throws IndexOutOfBoundsException here.
                entries.remove(entries.size() - 1);
                act.getAdapter().updateItems(act.entries);
                // The adapter is given the list again and fully redrawn, because the removal
                // happened outside it.
                act.getAdapter().notifyDataSetChanged();
                return;
            }
            case 1: {
                ConfigActivity act = activity;
                act.appListLauncher.launch(new Intent(act, AppListActivity.class));
                return;
            }
            default: {
                ConfigActivity act = activity;
                // adding is cleared before either path, whether the dialog or the editor opens.
                act.adding = false;
                // With no model loaded, an app must be picked first through AddAppDialog;
                // otherwise the editor opens directly.
                if (act.getModel().isEmpty()) {
                    ConfigItem configItem = new ConfigItem(0, null, null, null, null, null, null, null, null, null, null, false, 4095, null);
                    ConfigCallback configCallback = new ConfigCallback(act, 2);
                    ServiceProvider serviceProvider = new ServiceProvider(15);
                    AddAppDialog dialog = new AddAppDialog(configItem, configCallback, serviceProvider);
                    dialog.show(act.getSupportFragmentManager(), "ADD");
                } else {
                    ConfigActivity.openEditor(act, null, 3);
                }
                return;
            }
        }
    }
}
