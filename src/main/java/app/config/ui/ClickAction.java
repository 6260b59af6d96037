package app.config.ui;

import android.view.View;

import app.hook.dispatch.DialogActionHandler;

import backup.BackupHandler;

import app.extension.ui.ExtensionItem;
import app.extension.ui.ManagerPairCallback;

import app.ui.extension.ExtensionItemView;

/**
 * One listener class for two actions picked by type; the meaning of first, second and third
 * depends on that type.
 */
public final class ClickAction implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickAction(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Type 0 opens a ConfigListDialog from the host dialog's options and modes, using the
            // host's span count.
            case 0: {
                ConfigStore host = (ConfigStore) first;
                String[] options = (String[]) second;
                int[] modes = (int[]) third;
                String tag = "config";
                ConfigListDialog dialog = new ConfigListDialog(host.mode, options, new DialogActionHandler(host, options, modes, 6));
                dialog.show(host.requireActivity().getSupportFragmentManager(), tag);
                return;
            }
            default: {
                ExtensionItemView holder = (ExtensionItemView) first;
                BackupHandler handler = (BackupHandler) second;
                ExtensionItem item = (ExtensionItem) third;
                // The switch is toggled first, so the callback and item.enabled both receive the
                // new checked state.
                holder.getSwitch().setChecked(!holder.getSwitch().isChecked());
                ((ManagerPairCallback) handler.switchCallback).invoke(item.key, holder.getSwitch().isChecked());
                item.enabled = holder.getSwitch().isChecked();
                return;
            }
        }
    }
}
