/*
 * Exercises the lab settings page inside MainActivity. openLab starts the activity, dismisses the
 * start-up dialog, switches to the lab tab and fetches the fragment by its "f3" tag. click lays
 * out the preference list and taps the row for a key, as a person would; A33PermissionActivityTest
 * reuses it. The tests then check stored values through PackageManagerHolder.getSettings(), the
 * intents that were started, and the dialogs that were shown.
 */
package me.galriZo.feature.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.backup.BackupFragment;
import app.hook2.ExtensionSettings;
import app.system.PackageManagerHolder;
import me.galriZo.SimpleApplication;
import me.galriZo.feature.galvaro.ui.GalvaRoActivity;
import me.galriZo.feature.main.ui.MainActivity;
import me.galrizo.lite.R;

@RunWith(RobolectricTestRunner.class)
public class LabFragmentTest {
    private MainActivity activity;

    private LabFragment openLab() {
        // The activity is kept in a field so later shadowOf(activity) calls can read its started
        // intents.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.labFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return (LabFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
    }

    /** Clicks a preference as a person would: on its row in the list. */
    static void click(LabFragment lab, String key) {
        RecyclerView list = lab.getListView();
        list.measure(0, 0);
        // A tall layout binds every row as a child; a row that does not fit in 10000 px would not
        // be found and would end in the AssertionError.
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Maps the row's adapter position back to its Preference, so the match is by key
            // rather than by visible text.
            Preference preference = ((androidx.preference.PreferenceGroupAdapter) list.getAdapter()).getItem(holder.getBindingAdapterPosition());
            if (key.equals(preference.getKey())) {
                holder.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void themeShowsTheStoredValueAndAPickAppliesAtTheNextStart() {
        SimpleApplication app = ApplicationProvider.getApplicationContext();
        // The stored value is written before the page opens, so the summary must show it at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme", "light").commit();
        LabFragment lab = openLab();
        Preference theme = lab.findPreference("theme");
        assertEquals("Light", theme.getSummary().toString());

        click(lab, "theme");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Position 1 in the theme popup's list is the dark choice, which the next asserts expect.
        findList(popup).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dark", theme.getSummary().toString());
        assertEquals("dark", PackageManagerHolder.getSettings().getTheme());
        // Calling onCreate again acts like the next start of the app, which applies the stored
        // theme as MODE_NIGHT_YES.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    private static ListView findList(PopupWindow popup) {
        android.view.View view = popup.getContentView();
        while (!(view instanceof ListView)) view = ((android.view.ViewGroup) view).getChildAt(0);
        return (ListView) view;
    }

    @Test
    public void sandboxSwitchIsWhatPrefsStoreReads() {
        LabFragment lab = openLab();
        ExtensionSettings settings = PackageManagerHolder.getSettings();
        TwoStatePreference sandbox = lab.findPreference("sandboxMode");
        assertTrue(!sandbox.isChecked());
        click(lab, "sandboxMode");
        // Reads the switch's stored value through the settings' sandboxMode delegate, which should
        // now be true after one click on an unchecked switch.
        assertTrue(settings.sandboxMode.getValue(settings, ExtensionSettings.delegatedProperties[14]));
    }

    @Test
    public void backupFolderIsPickedAndStored() {
        LabFragment lab = openLab();
        click(lab, "localBackupUri");
        ShadowActivity shadow = shadowOf(activity);
        // The folder row launches a document tree picker for a result.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ABackups");
        // Delivers an OK result carrying the tree URI, as the picker would, and the idle lets the
        // callback store it.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tree.toString(), PackageManagerHolder.getSettings().getLocalBackupUri());
        assertEquals(tree.toString(), lab.findPreference("localBackupUri").getSummary().toString());
    }

    @Test
    public void entriesOpenTheirScreens() {
        LabFragment lab = openLab();
        click(lab, "dexBrowser");
        assertEquals(GalvaRoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(lab, "permission");
        assertEquals(A33PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(lab, "backup");
        // The backup row adds a BackupFragment to the activity, and popping the back stack removes
        // it so the lab list is on top again for the next click.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BackupFragment));
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(lab, "licenses");
        AlertDialog licenses = (AlertDialog) ShadowDialog.getLatestDialog();
        // The licenses dialog lists 14 entries, and the sixth one names OkHttp.
        assertEquals(14, licenses.getListView().getAdapter().getCount());
        assertTrue(licenses.getListView().getAdapter().getItem(5).toString().startsWith("OkHttp (Square)"));
    }
}
