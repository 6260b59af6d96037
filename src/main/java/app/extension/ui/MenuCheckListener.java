package app.extension.ui;

import android.view.MenuItem;

import app.hook2.ExtensionSettings;
import app.system.PackageManagerHolder;

/** The float-window menu item: flips its check and the stored setting (property 7). */
public final class MenuCheckListener implements MenuItem.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        item.setChecked(!item.isChecked());
        ExtensionSettings settings = PackageManagerHolder.getSettings();
        settings.ignore_power_battery$delegate.setValue(settings, ExtensionSettings.delegatedProperties[7], item.isChecked());
        return true;
    }
}
