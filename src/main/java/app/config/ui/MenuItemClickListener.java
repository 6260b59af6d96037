package app.config.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.viewbinding.ViewBinding;

import me.galriZo.databinding.FragemntConfigDialogBinding;
import me.galrizo.lite.R;

import app.hook2.ExtensionSettings;

/**
 * Handles the popup menu of ConfigStore; checkable items are toggled by hand and saved to the
 * settings.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ConfigStore fragment;

    public MenuItemClickListener(ConfigStore fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        ConfigStore fragment = this.fragment;
        if (itemId == R.id.autoXParam) {
            // Checkable popup items do not toggle themselves, so the state is flipped here before
            // it is saved.
            item.setChecked(!item.isChecked());
            ExtensionSettings config = fragment.getSettings();
            boolean isChecked = item.isChecked();
            config.setAutoXParam(isChecked);
            return true;
        }
        if (itemId == R.id.show_desc) {
            item.setChecked(!item.isChecked());
            ExtensionSettings config = fragment.getSettings();
            boolean isChecked = item.isChecked();
            config.setShowDesc(isChecked);
            ViewBinding viewBinding = fragment.binding;
            int visibility;
            // Description view is shown when checked and removed from layout (GONE) otherwise.
            if (item.isChecked()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            ((FragemntConfigDialogBinding) viewBinding).configItemDescInput.setVisibility(visibility);
        }
        // Always reports the click as handled, including for item ids not matched above.
        return true;
    }

}
