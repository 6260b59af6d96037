package app.extension.ui;

import android.view.MenuItem;

import app.hook2.ExtensionSettings;
import app.system.PackageManagerHolder;
import me.galriZo.core.base.BaseActivity;

/**
 * The float-window menu item: flips its check and the stored setting (property 7); a checked item
 * opens the activity's float window, an unchecked one closes it.
 */
public final class MenuCheckListener implements MenuItem.OnMenuItemClickListener {
    public final BaseActivity activity;

    public MenuCheckListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        item.setChecked(!item.isChecked());
        ExtensionSettings settings = PackageManagerHolder.getSettings();
        settings.ignore_power_battery$delegate.setValue(settings, ExtensionSettings.delegatedProperties[7], item.isChecked());
        if (item.isChecked()) {
            activity.requestPrintFloat();
        } else {
            activity.closeFloat();
        }
        return true;
    }
}
