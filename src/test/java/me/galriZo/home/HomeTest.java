package me.galriZo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import app.config2.AppConfig;
import app.home.HomeActivity;
import app.home.ItemMoveCallback;
import app.ui.adapter.HomeItemView;
import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.databinding.FragmentHomeBinding;
import me.galriZo.feature.extension.ui.ExtensionActivity;
import me.galriZo.feature.main.ui.MainActivity;
import me.galriZo.feature.record.ui.RecordActivity;
import me.galrizo.lite.R;
import widget.SwipeCardView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        for (String name : new String[]{"com.example.one", "com.example.two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        background(() -> {
            AppDatabase db = AppDatabase.LEGACY_CONVERTER.getInstance(context);
            db.clearAllTables();
            db.appDao().insert(new AppConfig("com.example.one", "One", "1.0", "first", RULES, true, 0));
            db.appDao().insert(new AppConfig("com.example.two", "Two", "1.0", "", "[]", true, 0));
            return null;
        });
    }

    private static final String RULES = "[{\"mode\":3,\"fieldClassName\":\"a.BuildConfig\",\"fieldName\":\"DEBUG\",\"resultValue\":\"true\"}]";

    private static <T> T background(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    private List<AppConfig> stored() throws Exception {
        return background(() -> AppDatabase.LEGACY_CONVERTER.getInstance(context).appDao().getAll());
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The home page of a started MainActivity, once it lists [count] cards. */
    private HomeActivity home(int count) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        HomeActivity home = (HomeActivity) activity.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView list = ((FragmentHomeBinding) home.binding).mainRecycler;
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return home;
    }

    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static HomeItemView card(HomeActivity home, int position) {
        RecyclerView list = ((FragmentHomeBinding) home.binding).mainRecycler;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return (HomeItemView) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheStoredConfigsAndTheSwitchChangesWhatIsStored() throws Exception {
        HomeActivity home = home(2);
        HomeItemView first = card(home, 0);
        assertEquals("One", first.appName.getText().toString());
        assertEquals("first", first.desc.getText().toString());
        // a blank description shows the package name
        assertEquals("com.example.two", card(home, 1).desc.getText().toString());
        MaterialSwitch enable = first.switchView;
        assertTrue(enable.isChecked());
        enable.setPressed(true);
        enable.performClick();
        waitFor(() -> {
            try {
                return !stored().get(0).getEnable();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void deleteButtonRemovesTheConfig() throws Exception {
        HomeActivity home = home(2);
        ((SwipeCardView) card(home, 1).itemView).getDeleteConfig().performClick();
        waitFor(() -> ((FragmentHomeBinding) home.binding).mainRecycler.getAdapter().getItemCount() == 1);
        assertEquals("com.example.one", stored().get(0).getPackageName());
        assertEquals(1, stored().size());
    }

    @Test
    public void sortingSwapsTheOrderThatIsStored() throws Exception {
        HomeActivity home = home(2);
        RecyclerView list = ((FragmentHomeBinding) home.binding).mainRecycler;
        new ItemMoveCallback(home).onMove(list, card(home, 0), card(home, 1));
        ((FragmentHomeBinding) home.binding).sortDone.performClick();
        waitFor(() -> {
            try {
                return stored().get(0).getPackageName().equals("com.example.two");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void exportedConfigsComeBackFromTheClipboardAndOtherTextIsRefused() throws Exception {
        HomeActivity home = home(2);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "not a config"));
        ((FragmentHomeBinding) home.binding).importConfigsFromPaste.performClick();
        waitFor(() -> context.getString(R.string.main_home_import_incorrect_format_tip).equals(ShadowToast.getTextOfLatestToast()));
        ((FragmentHomeBinding) home.binding).shareConfigs.performClick();
        ShadowLooper.idleMainLooper();
        android.view.View sheet = home.requireActivity().getSupportFragmentManager().findFragmentByTag("export").requireView();
        sheet.findViewById(R.id.selectAll).performClick();
        sheet.findViewById(R.id.confirm).performClick();
        ((FragmentHomeBinding) home.binding).importConfigsFromPaste.performClick();
        waitFor(() -> ((FragmentHomeBinding) home.binding).mainRecycler.getAdapter().getItemCount() == 4);
        // the two imports are stored side by side, in either order
        for (AppConfig imported : stored().subList(2, 4)) {
            assertEquals(imported.getPackageName().equals("com.example.one") ? RULES : "[]", imported.getConfigs());
        }
        assertTrue(stored().stream().filter(c -> c.getPackageName().equals("com.example.two")).count() == 2);
    }

    @Test
    public void openingAConfigIsRefusedWithoutALicence() throws Exception {
        HomeActivity home = home(2);
        ((SwipeCardView) card(home, 0).itemView).getContainer().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.lite_version_not_active), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void contextMenuOpensTheAppsRecordsAndExtensions() throws Exception {
        HomeActivity home = home(2);
        ((SwipeCardView) card(home, 1).itemView).getContainer().performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.example.two", home.selectedConfig.getPackageName());
        home.onContextItemSelected(new RoboMenuItem(R.id.menu_records));
        Intent records = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("com.example.two", records.getStringExtra("PACKAGE_NAME"));
        home.onContextItemSelected(new RoboMenuItem(R.id.menu_extension));
        Intent extension = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(ExtensionActivity.class.getName(), extension.getComponent().getClassName());
        assertEquals("Two", extension.getStringExtra("appName"));
    }

    @Test
    public void urlImportBringsTheZipsConfigsExtensionsAndCollections() throws Exception {
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("custom_config.json"));
            out.write(("[{\"packageName\":\"com.example.three\",\"appName\":\"Three\",\"versionName\":\"1\","
                    + "\"description\":\"\",\"configs\":\"[]\",\"id\":1}]").getBytes());
            out.putNextEntry(new java.util.zip.ZipEntry("extension_config.json"));
            out.write("[{\"id\":4,\"appName\":\"Three\",\"packageName\":\"com.example.three\",\"config\":\"{}\"}]".getBytes());
            out.putNextEntry(new java.util.zip.ZipEntry("collection_config.json"));
            out.write("[{\"name\":\"vip\",\"config\":\"{}\",\"id\":9}]".getBytes());
        }
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/configs.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            exchange.getResponseBody().write(zip.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            HomeActivity home = home(2);
            ((FragmentHomeBinding) home.binding).importConfigsFromInternet.performClick();
            ShadowLooper.idleMainLooper();
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            widgets.InputFieldView input = find(dialog.getWindow().getDecorView(), widgets.InputFieldView.class);
            input.getEditText().setText("not a url");
            assertEquals(context.getString(R.string.url_is_incorrect), input.getTextInputLayout().getError().toString());
            input.getEditText().setText("http://127.0.0.1:" + server.getAddress().getPort() + "/configs.zip");
            assertEquals(null, input.getTextInputLayout().getError());
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> ((FragmentHomeBinding) home.binding).mainRecycler.getAdapter().getItemCount() == 3);
            AppDatabase db = AppDatabase.LEGACY_CONVERTER.getInstance(context);
            assertEquals("com.example.three", background(() -> db.extensionDao().getAll()).get(0).getPackageName());
            waitFor(() -> {
                try {
                    return background(() -> db.configDao().getAll()).size() == 1;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } finally {
            server.stop(0);
        }
    }
}
