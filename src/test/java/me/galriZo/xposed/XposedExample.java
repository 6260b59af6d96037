/*
 * Drives the module end to end for the class Shop. load() saves ConfigItem rules through
 * ConfigActivity's menu, deletes the stored AppConfig from AppDatabase again, writes its JSON
 * under PKG in the framework's "configs" preferences through PrefsStore, clears static hook and
 * record state, and then has XposedFramework load the module with Shop's class loader. Callers
 * then run Shop's members through framework.invoke and read the results, framework.logs, and the
 * records shown by RecordActivity, whose JSON they fetch by id through record(). Database reads go
 * through offMain because Room refuses them on the main thread.
 */
package me.galriZo.xposed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.config.ConfigItem;
import app.config.ui.AppInfo;
import app.config2.AppConfig;
import app.prefs2.PrefsStore;
import app.service.TopicRegistrar;
import app.subscribe.SubscriptionManager;
import framework.XposedFramework;
import hook.HookRegistry;
import kotlinx.serialization.json.Json;
import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.data.local.db.RecordDatabase;
import me.galriZo.feature.config.ui.ConfigActivity;
import me.galriZo.feature.record.ui.RecordActivity;
import me.galrizo.lite.R;
import model.RecordItem;

/**
 * The start of the module side (README): rules for the app PKG are saved with ConfigActivity and
 * handed to the framework's preferences as the home page does (TemplateViewModel.bindTemplate through
 * PrefsStore). The framework stand-in then loads the module entry for PKG and calls the methods of
 * Shop, the app's class; the example prints what the hooks did and the records list of PKG.
 */
@RunWith(RobolectricTestRunner.class)
public class XposedExample {
    /**
     * Used as the installed package, the preference key for the rules, and the PACKAGE_NAME extra
     * of the records list.
     */
    public static final String PKG = "com.demo.shop";

    /** The target app's class. */
    public static class Shop {
        public static boolean DEBUG = false;
        public String currency = "EUR";

        public int level() {
            return 1;
        }

        public String greet(String name) {
            return "hello " + name;
        }

        public int add(int a, int b) {
            return a + b;
        }
    }

    /**
     * Every rule targets Shop by its binary name, with the unused text fields empty and the last
     * flag true. The mode number is passed through unchanged; XposedModuleTest shows what the
     * module does for each one, for example mode 0 replaces a return value and mode 7 records the
     * call.
     */
    public static ConfigItem rule(int mode, String method, String paramsType, String hookPoint, String value) {
        return new ConfigItem(mode, Shop.class.getName(), method, paramsType, "", "", "", hookPoint, value, "", "", true);
    }

    /** Saves the rules for PKG with ConfigActivity, binds them, and loads the module into PKG as the framework does. */
    public static XposedFramework load(ConfigItem... rules) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        // Registers PKG with the Robolectric package manager so that the app finds it installed.
        shadowOf(context.getPackageManager()).installPackage(info);
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // Picks PKG as the config's target app, as if the user had chosen it in the list.
        activity.onAppPicked(new AppInfo("Shop", PKG, "1.0"));
        for (ConfigItem rule : rules) activity.addItem(rule);
        // Clicks the save item as a tap would, so the activity's own save path stores the config.
        shadowOf(activity).clickMenuItem(R.id.config_save);
        // once the config is stored (it takes its id) it is taken out of AppDatabase again, so that
        // later tests start without it
        for (int i = 0; i < 100 && (activity.config == null || activity.config.getId() == 0); i++) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        AppConfig saved = activity.config;
        // The delete runs on a worker thread and get() waits for it, so the row is gone before the
        // module loads.
        offMain(() -> {
            AppDatabase.LEGACY_CONVERTER.getInstance(context).appDao().delete(saved);
            return null;
        });
        // while the framework's service is bound, PrefsStore writes to the framework's preferences
        SubscriptionManager.service = new TopicRegistrar(null);
        try {
            // The whole AppConfig is serialized with kotlinx JSON and stored under the key PKG.
            new PrefsStore().putString(PKG, Json.Default.encodeToString(AppConfig.Companion.serializer(), saved));
        } finally {
            // Resetting the field in finally means a failed write still leaves no service in place
            // for later tests.
            SubscriptionManager.service = null;
        }
        // Clears static state that an earlier load() in the same JVM may have filled, so only this
        // call's rules are hooked.
        HookRegistry.HOOKS.clear();
        RecordDatabase.instance = null;
        XposedFramework framework = new XposedFramework(context);
        // Shop's own class loader plays the target app's loader, so the module resolves Shop by
        // the class name in its rules.
        framework.load(PKG, Shop.class.getClassLoader());
        return framework;
    }

    /** The records list of PKG once the module's writes are done. */
    public static RecordActivity records() {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), RecordActivity.class).putExtra("PACKAGE_NAME", PKG)).setup().get();
        // There is no completion check here: the loop always waits 20 × 50 ms = 1 s and runs the
        // main looper, so that records written in the background show up in the adapter.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** Runs a database read off the main thread, as Room wants. */
    public static <T> T offMain(Callable<T> read) throws Exception {
        // get() blocks until the call finishes and throws an ExecutionException if the call
        // failed.
        FutureTask<T> task = new FutureTask<>(read);
        new Thread(task).start();
        return task.get();
    }

    /** A record's JSON. */
    public static String record(int id) throws Exception {
        // Loads the record row by its id off the main thread and returns its JSON text.
        return offMain(() -> RecordDatabase.RECORD_CONVERTER
                .getRecordInstance(ApplicationProvider.getApplicationContext()).recordDao().getById(id).record);
    }

    @Test
    public void run() throws Throwable {
        // Five rules in one load: a valid return replacement, a parameter replacement and a
        // recorder, plus two rules whose failures end up in framework.logs (an unparsable value
        // and an unknown method).
        XposedFramework framework = load(
                rule(0, "level", "", "after", "9"),
                rule(1, "greet", "java.lang.String", "before", "module"),
                rule(7, "add", "int,int", "after", ""),
                rule(10, "level", "", "after", "many"),
                rule(2, "missing", "", "after", ""));
        Shop shop = new Shop();
        // PrefsStore's write is read back from the "configs" group, which maps to this device's
        // SharedPreferences of that name.
        System.out.println("rules of " + PKG + ": " + framework.getRemotePreferences("configs").getString(PKG, ""));
        System.out.println("level() = " + framework.invoke(Shop.class.getMethod("level"), shop) + " (returns 1)");
        System.out.println("greet(\"you\") = " + framework.invoke(Shop.class.getMethod("greet", String.class), shop, "you"));
        System.out.println("add(2, 3) = " + framework.invoke(Shop.class.getMethod("add", int.class, int.class), shop, 2, 3));
        System.out.println("logged by the module:");
        for (String line : framework.logs) System.out.println("  " + line);
        System.out.println("records of " + PKG + ":");
        // Each listed item carries only an id, a subtype and a time, so the full JSON is read
        // separately through record().
        for (RecordItem item : records().getAdapter().snapshot().getItems()) {
            System.out.println("  " + item.subType + " " + item.time + " " + record(item.id));
        }
    }
}
