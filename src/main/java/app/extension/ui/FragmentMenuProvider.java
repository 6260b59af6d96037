/*
 * Supplies the options menu for seven extension settings screens, with one integer type choosing
 * both the menu resource and the fragment class that the held fragment is cast to. onCreateMenu
 * inflates the menu for that type. onMenuItemSelected routes the chosen item to the fragment's
 * save or, for the manager screen, to launch and settings actions through PackageUtils. Type and
 * fragment must agree, because each branch casts the fragment without checking and a mismatch
 * throws ClassCastException.
 */
package app.extension.ui;

import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.hook2.ExtensionSettings;
import app.hook2.PackageUtils;
import app.system.PackageManagerHolder;
import me.galriZo.core.base.BaseActivity;
import me.galriZo.feature.extension.ui.ClipboardFragment;
import me.galriZo.feature.extension.ui.DisableDialogFragment;
import me.galriZo.feature.extension.ui.ExitFragment;
import me.galriZo.feature.extension.ui.FileMonitorFragment;
import me.galriZo.feature.extension.ui.GuiseSignVBFragment;
import me.galriZo.feature.extension.ui.ManagerVBFragment;
import me.galriZo.feature.extension.ui.RecordSettingsFragment;
import me.galrizo.lite.R;
import androidx.core.view.MenuProvider;

public final class FragmentMenuProvider implements MenuProvider {
    // Selects which fragment this provider serves.
    public final int type;
    /**
     * Cast to a concrete class in each branch: types 0 to 4 expect the clipboard, disable dialog,
     * exit, file monitor and guise sign fragments, type 5 the manager fragment, and any other type
     * the record settings fragment.
     */
    public final Fragment fragment;

    public FragmentMenuProvider(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Fragment fragment = this.fragment;
        // Types 0 to 4 and the default share one pattern: only the save item is acted on, by
        // calling save(true), and the result is false in every case.
        switch (this.type) {
            case 0:
                if (menuItem.getItemId() != R.id.menu_save) {
                    return false;
                }
                ((ClipboardFragment) fragment).save(true);
                return false;
            case 1:
                if (menuItem.getItemId() != R.id.menu_save) {
                    return false;
                }
                ((DisableDialogFragment) fragment).save(true);
                return false;
            case 2:
                if (menuItem.getItemId() != R.id.menu_save) {
                    return false;
                }
                ((ExitFragment) fragment).save(true);
                return false;
            case 3:
                if (menuItem.getItemId() != R.id.menu_save) {
                    return false;
                }
                ((FileMonitorFragment) fragment).save(true);
                return false;
            case 4:
                if (menuItem.getItemId() != R.id.menu_save) {
                    return false;
                }
                ((GuiseSignVBFragment) fragment).save(true);
                return false;
            case 5:
                // On the manager screen, launch and force stop first run prepareLaunch, relaunch
                // runs only prepareLaunch, save config saves with false, and app info opens the
                // system details page for the package.
                ManagerVBFragment managerVBFragment = (ManagerVBFragment) fragment;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_launch) {
                    managerVBFragment.prepareLaunch();
                    String packageName = managerVBFragment.getAppInfo().getPackageName();
                    // launchApp starts the package's launcher activity and shows a toast if
                    // starting fails.
                    PackageUtils.launchApp(managerVBFragment.getContext(), packageName);
                } else if (itemId == R.id.menu_save_config) {
                    managerVBFragment.saveConfig(false);
                } else if (itemId == R.id.menu_relaunch) {
                    managerVBFragment.prepareLaunch();
                } else if (itemId == R.id.menu_force_stop) {
                    managerVBFragment.prepareLaunch();
                    PackageUtils.openAppSettings(managerVBFragment.getContext(), managerVBFragment.getAppInfo().getPackageName());
                } else if (itemId == R.id.menu_app_info) {
                    PackageUtils.openAppSettings(managerVBFragment.getContext(), managerVBFragment.getAppInfo().getPackageName());
                }
                // True is returned for every item on this screen, including ids that matched no
                // branch.
                return true;
            default:
                if (menuItem.getItemId() != R.id.menu_save) {
                    return false;
                }
                ((RecordSettingsFragment) fragment).save(true);
                return false;
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // Menu resources are shared: types 0 and 1 use the clipboard menu, while 2, 3 and any
        // other type use the file monitor menu.
        switch (this.type) {
            case 0:
                menuInflater.inflate(R.menu.menu_clipboard, menu);
                return;
            case 1:
                menuInflater.inflate(R.menu.menu_clipboard, menu);
                return;
            case 2:
                menuInflater.inflate(R.menu.menu_file_monitor, menu);
                return;
            case 3:
                menuInflater.inflate(R.menu.menu_file_monitor, menu);
                return;
            case 4:
                menuInflater.inflate(R.menu.menu_extension_guise_sign, menu);
                return;
            case 5:
                ManagerVBFragment managerVBFragment = (ManagerVBFragment) this.fragment;
                String packageName = managerVBFragment.getAppInfo().getPackageName();
                // Checked before inflation because the result decides, at the end, which package
                // actions stay in the menu.
                boolean isPackageInstalled = PackageUtils.isPackageInstalled(packageName);
                menuInflater.inflate(R.menu.menu_extension_manager, menu);
                MenuItem findItem = menu.findItem(R.id.menu_open_float);
                ExtensionSettings settings = PackageManagerHolder.getSettings();
                // The checked state comes from delegated settings property 7, read at menu creation
                // only.
                findItem.setChecked(((Boolean) settings.ignore_power_battery$delegate.getValue(settings, ExtensionSettings.delegatedProperties[7])).booleanValue());
                // The check listener opens or closes the window; opening and closing set the
                // setting and rebuild the menu.
                menu.findItem(R.id.menu_open_float).setOnMenuItemClickListener(new MenuCheckListener((BaseActivity) managerVBFragment.requireActivity()));
                ((PackageManager) PackageManagerHolder.packageManager.getValue()).getLaunchIntentForPackage(managerVBFragment.getAppInfo().getPackageName());
                menu.removeItem(R.id.menu_relaunch);
                // For an installed package, launch, force stop and app info remain; otherwise they
                // are removed below.
                if (isPackageInstalled) {
                    return;
                }
                // Package-specific actions make no sense for an app that is not installed.
                menu.removeItem(R.id.menu_force_stop);
                menu.removeItem(R.id.menu_relaunch);
                menu.removeItem(R.id.menu_app_info);
                menu.removeItem(R.id.menu_launch);
                return;
            default:
                // Any type other than 0 to 5 falls here.
                menuInflater.inflate(R.menu.menu_file_monitor, menu);
                return;
        }
    }
}
