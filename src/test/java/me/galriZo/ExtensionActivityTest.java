package me.galriZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.config.ExitConfig;
import app.config.ExitConfigSerializer;
import app.config.ModuleConfig;
import app.config.PopupConfigSerializer;
import app.config.PopupConfig;
import app.config2.ExtensionConfigEntity;
import app.ui.extension.ExtensionItemView;
import app.ui.extension.SwitchItemView;
import kotlinx.serialization.json.Json;
import me.galriZo.core.ui.custom.ChipPreference;
import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.feature.extension.ui.ClipboardFragment;
import me.galriZo.feature.extension.ui.DisableDialogFragment;
import me.galriZo.feature.extension.ui.ExitFragment;
import me.galriZo.feature.extension.ui.ExtensionActivity;
import me.galriZo.feature.extension.ui.ManagerVBFragment;
import me.galrizo.lite.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ExtensionActivityTest {
    private static final String PKG = "com.example.target";

    @Before
    public void freshDatabase() {
        AppDatabase.instance = null;
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Room refuses the main thread. */
    private static <T> T io(Callable<T> query) {
        try {
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static AppDatabase db() {
        return AppDatabase.LEGACY_CONVERTER.getInstance(ApplicationProvider.getApplicationContext());
    }

    private static ExtensionActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExtensionActivity.class)
                .putExtra("packageName", PKG).putExtra("appName", "Target");
        ActivityController<ExtensionActivity> controller = Robolectric.buildActivity(ExtensionActivity.class, intent).setup();
        ExtensionActivity activity = controller.get();
        waitFor(() -> manager(activity).binding.recyclerView.getChildCount() > 0);
        return activity;
    }

    private static ManagerVBFragment manager(ExtensionActivity activity) {
        return (ManagerVBFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** The manager row whose title is the text. */
    private static View row(ExtensionActivity activity, int title) {
        RecyclerView list = manager(activity).binding.recyclerView;
        String text = activity.getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ExtensionItemView && ((ExtensionItemView) child).getTitle().getText().toString().equals(text)
                    || child instanceof SwitchItemView && ((SwitchItemView) child).getContainerView().getTitle().getText().toString().equals(text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static ModuleConfig stored() {
        return Json.Default.decodeFromString(ModuleConfig.Companion.serializer(), io(() -> db().extensionDao().getByPackageName(PKG)).getConfig());
    }

    private static void saveFromManager(ExtensionActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_save_config);
        waitFor(() -> io(() -> db().extensionDao().getByPackageName(PKG)) != null
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void managerShowsStoredSwitchesAndSavesAChange() {
        ModuleConfig config = new ModuleConfig();
        config.getExit().setEnable(true);
        io(() -> db().extensionDao().insert(new ExtensionConfigEntity(0, "Target", PKG, config.toString(), true)));
        ExtensionActivity activity = open();
        assertTrue(((SwitchItemView) row(activity, R.string.extension_exit)).getSwitch().isChecked());
        ExtensionItemView recordDialog = (ExtensionItemView) row(activity, R.string.extension_record_dialog);
        assertFalse(recordDialog.getSwitch().isChecked());

        recordDialog.performClick();
        saveFromManager(activity);
        assertTrue(stored().getPopup().getRecordDialog());
        assertTrue(stored().getExit().getEnable());
        assertEquals(1, io(() -> db().extensionDao().getAll()).size());

        ExtensionActivity reopened = open();
        assertTrue(((ExtensionItemView) row(reopened, R.string.extension_record_dialog)).getSwitch().isChecked());
    }

    @Test
    public void exitScreenSavesItsSwitchesThroughTheManager() {
        ExtensionActivity activity = open();
        ((SwitchItemView) row(activity, R.string.extension_exit)).getContainerView().performClick();
        ShadowLooper.idleMainLooper();
        ExitFragment exit = (ExitFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        androidx.preference.TwoStatePreference kill = (androidx.preference.TwoStatePreference) exit.getPreferenceScreen().getPreference(2);
        assertEquals(activity.getString(R.string.extension_exit_kill), kill.getTitle().toString());
        kill.callChangeListener(true);
        kill.setChecked(true);
        // Leaving with a change asks first; cancel keeps the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.extension_unsaved_title), shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();

        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals(activity.getString(R.string.extension_save_success), ShadowToast.getTextOfLatestToast());
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        saveFromManager(activity);
        assertTrue(stored().getExit().getKill());

        ExtensionActivity reopened = open();
        manager(reopened).openScreen("exit");
        ShadowLooper.idleMainLooper();
        ExitFragment again = (ExitFragment) reopened.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(((androidx.preference.TwoStatePreference) again.getPreferenceScreen().getPreference(2)).isChecked());
        // and its switch shows it
        ShadowLooper.idleMainLooper();
        View row = again.getListView().findViewHolderForAdapterPosition(2).itemView;
        assertTrue(((android.widget.Checkable) row.findViewById(androidx.preference.R.id.switchWidget)).isChecked());
    }

    @Test
    public void blockDialogRefusesAnIllFormedIdAndTakesAHexOne() {
        ExtensionActivity activity = open();
        manager(activity).openScreen("dialog");
        ShadowLooper.idleMainLooper();
        DisableDialogFragment fragment = (DisableDialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

        fragment.handleInput(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.extension_dialog_cancel_illegal_format), ShadowToast.getTextOfLatestToast());

        fragment.handleInput(null);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("12z!");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, ShadowToast.shownToastCount());

        fragment.handleInput(null);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("0x1A");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, ShadowToast.shownToastCount());
        ChipPreference ids = fragment.findPreference("CHIP_GROUP_ID");
        assertEquals("26", ((Chip) ids.chipGroup.getChildAt(0)).getText().toString());

        fragment.save(false);
        assertEquals(java.util.List.of("26"), fragment.blockDialog.getIds());
    }

    @Test
    public void clipboardKeywordDialogMarksABadPattern() {
        ExtensionActivity activity = open();
        manager(activity).openScreen("clipboard");
        ShadowLooper.idleMainLooper();
        ClipboardFragment fragment = (ClipboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        fragment.handleKeyword(null);
        AlertDialog view = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputEditText keyword = view.findViewById(R.id.keyword_edit);
        TextInputLayout keywordInput = view.findViewById(R.id.keyword_input);
        TextInputLayout testInput = view.findViewById(R.id.test_input);
        ((TextInputEditText) view.findViewById(R.id.test_edit)).setText("abc");
        keyword.setText("[");
        assertEquals(activity.getString(R.string.extension_clip_illegal_format), keywordInput.getError().toString());
        keyword.setText("b.");
        assertFalse(keywordInput.isErrorEnabled());
        assertFalse(testInput.isErrorEnabled());
    }

    @Test
    public void signatureAndRecordScreensShowTheStoredValues() {
        ModuleConfig config = new ModuleConfig();
        config.setGuiseSign(new app.config.EXGuiseSignConfig(true, java.util.List.of(new app.config.GuiseSignItem(false, "Other", "com.example.other", "3082"))));
        config.getRecord().setEnableHex(true);
        io(() -> db().extensionDao().insert(new ExtensionConfigEntity(0, "Target", PKG, config.toString(), true)));
        ExtensionActivity activity = open();
        manager(activity).openScreen("guiseSign");
        ShadowLooper.idleMainLooper();
        me.galriZo.feature.extension.ui.GuiseSignVBFragment guise = (me.galriZo.feature.extension.ui.GuiseSignVBFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        app.ui.extension.GuiseItemView card = (app.ui.extension.GuiseItemView) guise.binding.recyclerView.getChildAt(0);
        assertEquals("Other", card.getContainerView().getContainerView().getTitle().getText().toString());
        assertEquals(View.GONE, guise.binding.tip.getVisibility());
        card.getContainerView().getSwitch().setPressed(true);
        card.getContainerView().getSwitch().performClick();
        guise.save(false);
        assertTrue(guise.items.get(0).getEnable());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        manager(activity).openScreen("record");
        ShadowLooper.idleMainLooper();
        me.galriZo.feature.extension.ui.RecordSettingsFragment record = (me.galriZo.feature.extension.ui.RecordSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(record.recordSettings.getEnableHex());
        assertFalse(record.recordSettings.getEnableStack());
    }

    @Test
    public void treeSerializersReadAndWriteTheSettings() {
        PopupConfig popup = (PopupConfig) Json.Default.decodeFromString(PopupConfigSerializer.INSTANCE,
                "{\"cancelDialog\":true,\"blockDialog\":{\"idEnable\":true,\"ids\":[\"26\"]}}");
        assertTrue(popup.getCancelDialog());
        assertEquals(java.util.List.of("26"), popup.getBlockDialog().getIds());
        assertEquals("me.galriZo.data.ExtExitConfig", ExitConfig.Companion.getDescriptor().getSerialName());
        String json = Json.Default.encodeToString(ExitConfig.Companion, new ExitConfig(false, false, false, true, false));
        assertTrue(((ExitConfig) Json.Default.decodeFromString(ExitConfigSerializer.INSTANCE, json)).getKill());
    }
}
