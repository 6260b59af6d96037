/*
 * Toggles the float window from a menu item by reading the activity's dismissFloat flag: when it
 * is set a window is requested, otherwise the current one is closed.
 */
package app.extension.ui;

import android.view.MenuItem;

import me.galriZo.core.base.BaseActivity;

/**
 * The float-window menu item: opens the activity's float window, or closes it when it is open; the
 * activity then sets the item's check and the stored setting (property 7).
 */
public final class MenuCheckListener implements MenuItem.OnMenuItemClickListener {
    public final BaseActivity activity;

    public MenuCheckListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (activity.dismissFloat) {
            activity.requestPrintFloat();
        } else {
            activity.closeFloat();
        }
        // Returning true marks the click as consumed.
        return true;
    }
}
