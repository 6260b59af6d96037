/*
 * Runs one of two actions on a ConfigActivity, chosen by kind, where the first argument is always
 * a position in activity.entries. Kind 0 builds the context menu for the entry at that position:
 * it inflates menu_config_item, records the position in selectedIndex and titles the menu with a
 * tip for the entry's mode. Any other kind takes a Boolean and replaces the entry at that position
 * with a copy carrying that enabled flag.
 */
package app.config.ui;

import android.view.ContextMenu;

import java.util.ArrayList;

import me.galriZo.feature.config.ui.ConfigActivity;
import me.galrizo.lite.R;

import app.config.ConfigItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigMenuCallback implements Function2 {

    /**
     * 0 means context menu, and any other value means enabled toggle.
     */
    public final int kind;

    public final ConfigActivity activity;

    public ConfigMenuCallback(ConfigActivity configActivity, int kind) {
        this.kind = kind;
        this.activity = configActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The position must be a valid index into entries, otherwise get throws
        // IndexOutOfBoundsException. A null value fails on unboxing.
        int position = (Integer) obj;
        switch (this.kind) {
            case 0: {
                ContextMenu menu = (ContextMenu) obj2;
                this.activity.getMenuInflater().inflate(R.menu.menu_config_item, menu);
                // Each menu creation overwrites selectedIndex, so it always points to the entry
                // whose menu was opened last.
                this.activity.selectedIndex = position;
                String title;
                // Modes 0 to 10 each map to one tip string. Any other value, such as 11 or -1,
                // falls to common_unknown.
                switch (((ConfigItem) this.activity.entries.get(position)).getMode()) {
                    case 0:
                        title = this.activity.getString(R.string.config_mode_tip_return_value);
                        break;
                    case 1:
                        title = this.activity.getString(R.string.config_mode_tip_param_value);
                        break;
                    case 2:
                        title = this.activity.getString(R.string.config_mode_tip_break);
                        break;
                    case 3:
                        title = this.activity.getString(R.string.config_mode_tip_static_field_value);
                        break;
                    case 4:
                        title = this.activity.getString(R.string.config_mode_tip_field_value);
                        break;
                    case 5:
                        title = this.activity.getString(R.string.config_mode_tip_record_param_value);
                        break;
                    case 6:
                        title = this.activity.getString(R.string.config_mode_tip_record_return_value);
                        break;
                    case 7:
                        title = this.activity.getString(R.string.config_mode_tip_record_param_return_value);
                        break;
                    case 8:
                        title = this.activity.getString(R.string.config_mode_tip_record_static_field_value);
                        break;
                    case 9:
                        title = this.activity.getString(R.string.config_mode_tip_record_instance_field_value);
                        break;
                    case 10:
                        title = this.activity.getString(R.string.config_mode_tip_return2_value);
                        break;
                    default:
                        title = this.activity.getString(R.string.common_unknown);
                        break;
                }
                menu.setHeaderTitle(title);
                return Unit.INSTANCE;
            }
            default: {
                boolean enabled = (Boolean) obj2;
                ArrayList list = this.activity.entries;
                // The item is swapped for a copy rather than changed in place, and list size and
                // order are unchanged. Only the in-memory list is updated here; nothing is
                // persisted.
                list.set(position, ConfigItem.copyWithEnabled((ConfigItem) list.get(position), enabled));
                return Unit.INSTANCE;
            }
        }
    }
}
