package me.galriZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import app.config.ConfigItem;
import app.config.ui.ConfigListFragment;
import app.config2.AppConfig;
import app.config2.CollectionConfig;
import app.service.TopicRegistrar;
import app.subscribe.SubscriptionManager;
import kotlinx.serialization.json.Json;
import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.feature.config.ui.ConfigActivity;
import me.galrizo.lite.R;
import widget.ConfigEditView;
import widgets.InputFieldView;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    private static final String RULE = "{\"className\":\"com.${pkg}.User\",\"methodName\":\"isVip\",\"resultValue\":\"true\"}";

    @Before
    public void freshDatabase() throws Exception {
        AppDatabase.instance = null;
        SubscriptionManager.service = null;
        background(() -> {
            AppDatabase.LEGACY_CONVERTER.getInstance(ApplicationProvider.getApplicationContext()).clearAllTables();
            return null;
        });
    }

    private static ConfigActivity open(String packageName, String rules) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", new AppConfig(packageName, "App", "1.0", "", rules, true, 0));
        return Robolectric.buildActivity(ConfigActivity.class, new Intent(ApplicationProvider.getApplicationContext(), ConfigActivity.class)
                .putExtra("bundle", bundle)).setup().get();
    }

    private static <T> T background(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    private static List<CollectionConfig> stored() throws Exception {
        return background(() -> AppDatabase.LEGACY_CONVERTER.getInstance(ApplicationProvider.getApplicationContext()).configDao().getAll());
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The collections sheet, once it shows [count] rows. */
    private static RecyclerView openSheet(ConfigActivity activity, int count) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.config_collection);
        ShadowLooper.idleMainLooper();
        ConfigListFragment sheet = (ConfigListFragment) activity.getSupportFragmentManager().findFragmentByTag("collection");
        RecyclerView list = sheet.rootView.listView;
        waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static void insert(CollectionConfig config) throws Exception {
        background(() -> AppDatabase.LEGACY_CONVERTER.getInstance(ApplicationProvider.getApplicationContext()).configDao().insert(config));
    }

    @Test
    public void ruleCollectedFromOneAppIsAppliedToAnotherWithItsVariableFilled() throws Exception {
        ConfigActivity first = open("com.one", "[" + RULE + "]");
        first.selectedIndex = 0;
        first.onContextItemSelected(new RoboMenuItem(R.id.config_item_collect));
        AlertDialog collect = latestDialog();
        ConfigEditView edit = find(collect.getWindow().getDecorView(), ConfigEditView.class);
        assertTrue(edit.configEditText.getText().toString().contains("com.${pkg}.User"));
        edit.nameEditText.setText("VIP user");
        collect.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(first.getString(R.string.config_collect_success_tip), ShadowToast.getTextOfLatestToast());
        waitFor(() -> {
            try { return stored().size() == 1; } catch (Exception e) { return false; }
        });
        assertEquals("VIP user", stored().get(0).getName());

        ConfigActivity second = open("com.two", "");
        RecyclerView list = openSheet(second, 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog vars = latestDialog();
        RecyclerView names = find(vars.getWindow().getDecorView(), RecyclerView.class);
        names.measure(0, 0);
        names.layout(0, 0, 1000, 1000);
        InputFieldView field = (InputFieldView) names.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("pkg", field.textInputLayout.getHint().toString());
        field.editText.setText("two");
        vars.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, second.entries.size());
        assertEquals("com.two.User", second.entries.get(0).getClassName());
        assertEquals("isVip", second.entries.get(0).getMethodName());
    }

    @Test
    public void collectionIsEditedThenDeleted() throws Exception {
        insert(new CollectionConfig("Old", "{\"className\":\"a.B\"}", "", 0L));
        ConfigActivity activity = open("com.one", "");
        RecyclerView list = openSheet(activity, 1);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AlertDialog dialog = latestDialog();
        ConfigEditView edit = find(dialog.getWindow().getDecorView(), ConfigEditView.class);
        assertEquals("Old", edit.nameEditText.getText().toString());
        edit.nameEditText.setText("New");
        edit.configEditText.setText("{\"className\":\"c.D\"}");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            try { return stored().get(0).getName().equals("New"); } catch (Exception e) { return false; }
        });
        assertEquals(1, stored().size());
        assertEquals("c.D", Json.Default.decodeFromString(ConfigItem.Companion.serializer(), stored().get(0).getConfig()).getClassName());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, stored().size());
    }

    @Test
    public void saveHandsTheRulesToTheModuleAndDropsTheOldPackagesEntry() throws Exception {
        SubscriptionManager.service = new TopicRegistrar(null);
        Context context = ApplicationProvider.getApplicationContext();
        for (String name : new String[]{"com.old", "com.demo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        context.getSharedPreferences("configs", Context.MODE_PRIVATE).edit().putString("com.old", "{}").commit();
        ConfigActivity activity = open("com.old", "[" + RULE + "]");
        // the rules move to another app
        activity.binding.appInfo.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("appName", "Demo").putExtra("packageName", "com.demo").putExtra("versionName", "2.0"));
        shadowOf(activity).clickMenuItem(R.id.config_save);
        // SaveRunnable: once stored, the screen holds the saved config
        waitFor(() -> activity.savedConfig.equals(activity.currentConfig().toString()));
        AppConfig handed = Json.Default.decodeFromString(AppConfig.Companion.serializer(),
                context.getSharedPreferences("configs", Context.MODE_PRIVATE).getString("com.demo", null));
        assertEquals("com.demo", handed.getPackageName());
        assertTrue(handed.getConfigs().contains("com.${pkg}.User"));
        assertNull(context.getSharedPreferences("configs", Context.MODE_PRIVATE).getString("com.old", null));
    }

    @Test
    public void onlyTheFirstOccurrenceOfEachVariableIsFilled() throws Exception {
        ConfigActivity activity = open("com.one", "");
        shadowOf(activity).clickMenuItem(R.id.config_collection);
        ShadowLooper.idleMainLooper();
        ConfigListFragment sheet = (ConfigListFragment) activity.getSupportFragmentManager().findFragmentByTag("collection");
        java.util.HashMap<String, String> values = new java.util.HashMap<>();
        values.put("x", "1");
        new app.hook.dispatch.DialogActionHandler(new CollectionConfig("", "{\"className\":\"a${x}b${x}\"}", "", 0L), values, sheet, 2).invoke(null);
        assertEquals("a1b${x}", activity.entries.get(0).getClassName());
    }

    @Test
    public void collectionWithoutVariablesIsAppliedAtOnce() throws Exception {
        insert(new CollectionConfig("Plain", "{\"className\":\"a.B\"}", "", 0L));
        ConfigActivity activity = open("com.one", "");
        openSheet(activity, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("a.B", activity.entries.get(0).getClassName());
    }

    @Test
    public void ruleThatDoesNotDecodeIsNotCollected() throws Exception {
        ConfigActivity activity = open("com.one", "[" + RULE + "]");
        activity.selectedIndex = 0;
        activity.onContextItemSelected(new RoboMenuItem(R.id.config_item_collect));
        AlertDialog collect = latestDialog();
        find(collect.getWindow().getDecorView(), ConfigEditView.class).configEditText.setText("{not json");
        collect.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.config_collection_illegal_format), ShadowToast.getTextOfLatestToast());
        Thread.sleep(100);
        assertEquals(0, stored().size());
    }
}
