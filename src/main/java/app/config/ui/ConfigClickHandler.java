package app.config.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import me.galriZo.feature.applist.ui.AppListActivity;
import me.galriZo.feature.config.ui.ConfigActivity;

import app.config.ConfigItem;

import kotlin.Unit;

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
                // The edit position is cleared before either path, whether the dialog or the editor opens.
                act.selectedIndex = -1;
                // Unless confirming is skipped, the rule dialog opens; otherwise the editor with the
                // mode spinner.
                if (!act.getSettings().getSkipConfirm()) {
                    ConfigItem configItem = new ConfigItem();
                    ConfigActivityCallback configCallback = new ConfigActivityCallback(act, 2);
                    // ServiceProvider kind 15: nothing to undo for a new rule
                    ConfigStore dialog = new ConfigStore(configItem, configCallback, () -> Unit.INSTANCE);
                    dialog.show(act.getSupportFragmentManager(), "ADD");
                } else {
                    ConfigActivity.openEditor(act);
                }
                return;
            }
        }
    }
}
