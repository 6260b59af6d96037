package me.galriZo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.config.ConfigItem;
import app.config.ui.ConfigListDialog;
import app.config.ui.ConfigStore;
import app.config2.AppConfig;
import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.databinding.FragemntConfigDialogBinding;
import me.galriZo.feature.config.ui.ConfigActivity;
import me.galrizo.lite.R;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    private static ConfigStore openDialog(ConfigActivity activity) {
        activity.binding.addMethodConfig.performClick();
        ShadowLooper.idleMainLooper();
        return (ConfigStore) activity.getSupportFragmentManager().findFragmentByTag("ADD");
    }

    private static String text(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((app.config.ui2.ConfigItemHolder) holder).classNameView.getText() + " " + ((app.config.ui2.ConfigItemHolder) holder).otherNameView.getText();
    }

    private static List<AppConfig> storedConfigs(AppDatabase db) throws Exception {
        java.util.concurrent.FutureTask<List<AppConfig>> task = new java.util.concurrent.FutureTask<>(() -> db.appDao().getAll());
        new Thread(task).start();
        return task.get();
    }

    @Test
    public void addsRulesInTwoModesSavesAndShowsThemAgain() throws Exception {
        // the database instance outlives each test: start from empty tables
        java.util.concurrent.FutureTask<Void> clear = new java.util.concurrent.FutureTask<>(() -> {
            AppDatabase.LEGACY_CONVERTER.getInstance(ApplicationProvider.getApplicationContext()).clearAllTables();
            return null;
        });
        new Thread(clear).start();
        clear.get();
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ConfigActivity.class)).setup().get();
        // the app comes back from the app picker
        activity.binding.appInfo.performClick();
        Intent picked = new Intent().putExtra("appName", "Demo").putExtra("packageName", "com.demo").putExtra("versionName", "1.0");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked);
        assertEquals("com.demo", activity.binding.appInfo.containerView.packageName.getText().toString());

        // an empty class name is refused
        ConfigStore dialog = openDialog(activity);
        FragemntConfigDialogBinding b = (FragemntConfigDialogBinding) dialog.binding;
        b.methodNameEdit.setText("isVip");
        b.resultValueEdit.setText("true");
        b.saveConfig.performClick();
        assertEquals(activity.getString(R.string.config_info_not_match_mode), ShadowToast.getTextOfLatestToast());
        // mode 0 (return value): accepted with a class name
        b.classNameEdit.setText("com.demo.User");
        b.saveConfig.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.entries.size());

        // mode 3 (static field) chosen through the mode sheet; method fields do not match it
        dialog = openDialog(activity);
        b = (FragemntConfigDialogBinding) dialog.binding;
        b.modeSelectButton.performClick();
        ShadowLooper.idleMainLooper();
        ConfigListDialog sheet = (ConfigListDialog) activity.getSupportFragmentManager().findFragmentByTag("config");
        RecyclerView modes = sheet.rootView;
        modes.measure(0, 0);
        modes.layout(0, 0, 1000, 2000);
        modes.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, dialog.mode);
        b.classNameEdit.setText("com.demo.User");
        b.methodNameEdit.setText("isVip");
        b.saveConfig.performClick();
        assertEquals(activity.getString(R.string.config_info_not_match_mode), ShadowToast.getTextOfLatestToast());
        b.classNameEdit.setText("");
        b.methodNameEdit.setText("");
        b.fieldNameEdit.setText("DEBUG");
        b.fieldClassNameEdit.setText("com.demo.BuildConfig");
        b.resultValueEdit.setText("true");
        b.saveConfig.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.entries.size());
        assertEquals(3, activity.entries.get(1).getMode());

        // save, then open the stored config again
        shadowOf(activity).clickMenuItem(R.id.config_save);
        AppDatabase db = AppDatabase.LEGACY_CONVERTER.getInstance(activity);
        List<AppConfig> stored = storedConfigs(db);
        for (int i = 0; i < 50 && stored.isEmpty(); i++) {
            Thread.sleep(20);
            stored = storedConfigs(db);
        }
        assertEquals(1, stored.size());
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", stored.get(0));
        ConfigActivity again = Robolectric.buildActivity(ConfigActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ConfigActivity.class).putExtra("bundle", bundle)).setup().get();
        assertEquals(2, again.entries.size());
        assertEquals("com.demo.User isVip", text(again.binding.configRV, 0));
        assertEquals("com.demo.BuildConfig DEBUG", text(again.binding.configRV, 1));
        assertEquals("Demo", again.binding.appInfo.containerView.appName.getText().toString());
    }

    @Test
    public void appPickedWithoutAVersionNameIsShownAndSavable() {
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ConfigActivity.class)).setup().get();
        activity.binding.appInfo.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("appName", "Demo").putExtra("packageName", "com.demo"));
        assertEquals("com.demo", activity.binding.appInfo.containerView.packageName.getText().toString());
        assertEquals("", activity.currentConfig().getVersionName());
    }

    @Test
    public void memberPickedInTheDexBrowserBecomesARule() {
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ConfigActivity.class)).setup().get();
        shadowOf(activity).clickMenuItem(R.id.config_dex_browser);
        Intent browse = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(me.galriZo.feature.galvaro.ui.GalvaRoActivity.class.getName(), browse.getComponent().getClassName());
        java.util.ArrayList<String> params = new java.util.ArrayList<>();
        params.add("java.lang.String");
        Intent picked = new Intent().putExtra("className", "com.example.Foo")
                .putExtra("methodInfo", new model.MethodInfo("run", "com.example.Foo", params, "void"));
        shadowOf(activity).receiveResult(browse, Activity.RESULT_OK, picked);
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.entries.size());
        assertEquals("com.example.Foo", activity.entries.get(0).getClassName());
        assertEquals("run", activity.entries.get(0).getMethodName());
    }
}
