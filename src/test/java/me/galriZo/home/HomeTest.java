/*
 * Robolectric tests of the home list that MainActivity shows, run on a phone-sized screen. setUp
 * registers two packages and stores two app configs through Room on a worker thread. Each test
 * then starts MainActivity, waits until both cards are loaded and laid out, and drives the cards,
 * the floating menu, dialogs or the editor with clicks and synthetic touches. Results are checked
 * in the adapter, toasts and started intents, and above all in what the database holds afterwards,
 * which is read through the background helper.
 */
package me.galriZo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import app.config2.AppConfig;
import app.hook2.ExtensionSettings;
import app.home.HomeActivity;
import app.system.PackageManagerHolder;
import app.ui.adapter.HomeItemView;
import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.databinding.FragmentHomeBinding;
import me.galriZo.feature.applist.ui.AppListActivity;
import me.galriZo.feature.config.ui.ConfigActivity;
import me.galriZo.feature.extension.ui.ExtensionActivity;
import me.galriZo.feature.main.ui.MainActivity;
import me.galriZo.feature.record.ui.RecordActivity;
import me.galrizo.lite.R;
import widget.SwipeCardView;

@RunWith(RobolectricTestRunner.class)
// the screen of a common phone, 1080x2340
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class HomeTest {
    /**
     * The application context, set in setUp and used for the database, the package manager, the
     * clipboard and string lookups.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // Both config packages are registered with the shadow package manager, so looking them up
        // by name finds an installed app.
        for (String name : new String[]{"com.example.one", "com.example.two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        background(() -> {
            AppDatabase db = AppDatabase.LEGACY_CONVERTER.getInstance(context);
            // Empties every table first, so rows from an earlier test never reach the list. The
            // two inserts then sit at list positions 0 and 1, which card(home, 0) and card(home,
            // 1) rely on.
            db.clearAllTables();
            // The first config carries the RULES list and a description. The second has a blank
            // description and an empty rule list, which is how the tests tell the two apart,
            // including after an import.
            db.appDao().insert(new AppConfig("com.example.one", "One", "1.0", "first", RULES, true, 0));
            db.appDao().insert(new AppConfig("com.example.two", "Two", "1.0", "", "[]", true, 0));
            return null;
        });
    }

    /**
     * Kept as a constant so the clipboard test can compare an imported config's rules string
     * exactly.
     */
    private static final String RULES = "[{\"mode\":3,\"fieldClassName\":\"a.BuildConfig\",\"fieldName\":\"DEBUG\",\"resultValue\":\"true\"}]";

    /** Room refuses the main thread. */
    private static <T> T background(Callable<T> call) {
        // Runs call on a new thread and blocks on get, so the caller receives the value. If call
        // throws, the caller gets a RuntimeException wrapping the ExecutionException, and that
        // fails the test.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads every stored config afresh on each call. The order is whatever getAll returns, and the
     * tests index into it.
     */
    private List<AppConfig> stored() {
        return background(() -> AppDatabase.LEGACY_CONVERTER.getInstance(context).appDao().getAll());
    }

    /**
     * Polls up to 300 times with 20 ms of real sleep each, about six seconds, and runs main-looper
     * work between checks so database callbacks reach the UI. The final assert fails the test if
     * done never became true.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Kept so the editor test can pause, stop, restart and resume the same MainActivity around the
     * editor.
     */
    private ActivityController<MainActivity> main;

    /** The home page of a started MainActivity, once it lists [count] cards. */
    private HomeActivity home(int count) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The home page is looked up by the fragment tag f0 and cast to HomeActivity.
        HomeActivity home = (HomeActivity) main.get().getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView list = ((FragmentHomeBinding) home.binding).mainRecycler;
        // Waits for both the adapter count and the laid-out child count, so the data has arrived
        // and the cards exist as views.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return home;
    }

    /** A finger put on the middle of [view] as the screen shows it, moved down by [dy], and lifted. */
    private static void touch(View view, float dy) {
        // The touch point is the view's window position plus half its size. Events go to the root
        // view, so they pass through every parent's dispatch and interception as a real touch
        // would.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View screen = view.getRootView();
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // With dy of 0 the moves are skipped and the events form a tap. Otherwise ten moves 20 ms
        // apart step down evenly, so dy 300 puts them 30, 60 and so on up to 300 pixels below the
        // start.
        for (int step = 1; step <= 10 && dy != 0; step++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
            ShadowLooper.idleMainLooper();
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        // One second of virtual time lets delayed callbacks and animations started by the gesture
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Searches view and its descendants depth-first and returns the first instance of type, or
     * null when nothing matches.
     */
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
        // Measures and lays the list out at the screen width and a 2000-pixel height, enough for
        // both cards, so each position has a view holder. findViewHolderForAdapterPosition returns
        // null for a position with no laid-out view.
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
        // The switch is marked pressed, as a finger would leave it, before the click toggles it.
        // The test then waits for the first stored config to read as disabled.
        enable.setPressed(true);
        enable.performClick();
        waitFor(() -> !stored().get(0).getEnable());
    }

    @Test
    public void deleteButtonRemovesTheConfig() throws Exception {
        HomeActivity home = home(2);
        ((SwipeCardView) card(home, 1).itemView).getDeleteConfig().performClick();
        // The delete button on card 1 removes the second config: the list shrinks to one card and
        // only the first config stays stored.
        waitFor(() -> ((FragmentHomeBinding) home.binding).mainRecycler.getAdapter().getItemCount() == 1);
        assertEquals("com.example.one", stored().get(0).getPackageName());
        assertEquals(1, stored().size());
    }

    @Test
    public void theButtonsAboveTheNavigationOpenTheMenuAndStoreADraggedOrder() throws Exception {
        HomeActivity home = home(2);
        FragmentHomeBinding binding = (FragmentHomeBinding) home.binding;
        // A tap on the floating menu's icon opens the menu, and isOpened confirms it.
        touch(binding.fab.getMenuIconView(), 0);
        assertTrue(binding.fab.isOpened());
        ((SwipeCardView) card(home, 0).itemView).getContainer().performLongClick();
        // The long-click opens the card's context menu, and choosing sort is passed straight to
        // onContextItemSelected as a fake menu item.
        home.onContextItemSelected(new RoboMenuItem(R.id.menu_sort));
        ShadowLooper.idleMainLooper();
        HomeItemView first = (HomeItemView) binding.mainRecycler.findViewHolderForAdapterPosition(0);
        // Drags the first card's handle down one and a half card heights, past the second card, so
        // the two swap places.
        touch(first.dragImage, first.itemView.getHeight() * 1.5f);
        touch(binding.sortDone, 0);
        // The wait passes only once the saved order puts the second config first in storage.
        waitFor(() -> stored().get(0).getPackageName().equals("com.example.two"));
    }

    @Test
    public void aConfigSavedInTheEditorShowsWhenHomeComesBack() throws Exception {
        HomeActivity home = home(2);
        FragmentHomeBinding binding = (FragmentHomeBinding) home.binding;
        touch(binding.fab.getMenuIconView(), 0);
        // addConfig in the opened menu starts the editor. Robolectric only records the intent, so
        // the editor is built from it by hand below.
        touch(binding.addConfig, 0);
        Intent editor = shadowOf(main.get()).getNextStartedActivity();
        // MainActivity is paused and stopped as it would be under the editor, so the later restart
        // and resume exercise home's return path.
        main.pause().stop();
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, editor).setup().get();
        config.binding.appInfo.performClick();
        // Tapping the app info row starts AppListActivity for a result. The test answers it with
        // the picked app's name, package and version as extras.
        Intent picker = shadowOf(config).getNextStartedActivityForResult().intent;
        assertEquals(AppListActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(config).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("appName", "Three").putExtra("packageName", "com.example.three").putExtra("versionName", "1"));
        shadowOf(config).clickMenuItem(R.id.config_save);
        // Saving from the menu adds a third stored config before the editor is closed.
        waitFor(() -> stored().size() == 3);
        config.finish();
        main.restart().resume();
        // After restart and resume, the list shows the config saved in the editor without any
        // other action.
        waitFor(() -> binding.mainRecycler.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aRefusedSwitchShowsTheStoredState() throws Exception {
        HomeActivity home = home(2);
        ExtensionSettings settings = PackageManagerHolder.getSettings();
        // Sets sandboxMode to true through its property delegate. setValue takes the owner, the
        // entry at index 14 of delegatedProperties, and the new value.
        settings.sandboxMode.setValue(settings, ExtensionSettings.delegatedProperties[14], true);
        // Uses the view holder already laid out by home(2) at position 0.
        MaterialSwitch enable = ((HomeItemView) ((FragmentHomeBinding) home.binding).mainRecycler.findViewHolderForAdapterPosition(0)).switchView;
        touch(enable, 0);
        // The refusal shows the not-active toast and leaves both the switch and the stored config
        // enabled.
        assertEquals(context.getString(R.string.lite_version_not_active), ShadowToast.getTextOfLatestToast());
        assertTrue(enable.isChecked());
        assertTrue(stored().get(0).getEnable());
    }

    @Test
    public void exportedConfigsComeBackFromTheClipboardAndOtherTextIsRefused() throws Exception {
        HomeActivity home = home(2);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain text that is not a config export goes on the clipboard first, and the import must
        // answer with the incorrect-format toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "not a config"));
        ((FragmentHomeBinding) home.binding).importConfigsFromPaste.performClick();
        waitFor(() -> context.getString(R.string.main_home_import_incorrect_format_tip).equals(ShadowToast.getTextOfLatestToast()));
        ((FragmentHomeBinding) home.binding).shareConfigs.performClick();
        ShadowLooper.idleMainLooper();
        android.view.View sheet = home.requireActivity().getSupportFragmentManager().findFragmentByTag("export").requireView();
        sheet.findViewById(R.id.selectAll).performClick();
        sheet.findViewById(R.id.confirm).performClick();
        ((FragmentHomeBinding) home.binding).importConfigsFromPaste.performClick();
        // The two imported configs come on top of the two already stored, for four cards.
        waitFor(() -> ((FragmentHomeBinding) home.binding).mainRecycler.getAdapter().getItemCount() == 4);
        // the two imports are stored side by side, in either order
        for (AppConfig imported : stored().subList(2, 4)) {
            assertEquals(imported.getPackageName().equals("com.example.one") ? RULES : "[]", imported.getConfigs());
        }
        // The config with the blank description now exists twice, the original and its import, so
        // an import adds rows rather than merging by package.
        assertTrue(stored().stream().filter(c -> c.getPackageName().equals("com.example.two")).count() == 2);
    }

    @Test
    public void openingAConfigIsRefusedWithoutALicence() throws Exception {
        HomeActivity home = home(2);
        ((SwipeCardView) card(home, 0).itemView).getContainer().performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the card body is refused: the not-active toast shows and no activity is started.
        assertEquals(context.getString(R.string.lite_version_not_active), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void contextMenuOpensTheAppsRecordsAndExtensions() throws Exception {
        HomeActivity home = home(2);
        ((SwipeCardView) card(home, 1).itemView).getContainer().performLongClick();
        ShadowLooper.idleMainLooper();
        // The long-click on card 1 makes the second config the selected one, and both menu choices
        // then start activities for it.
        assertEquals("com.example.two", home.selectedConfig.getPackageName());
        home.onContextItemSelected(new RoboMenuItem(R.id.menu_records));
        Intent records = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), records.getComponent().getClassName());
        // The records screen gets the package name under PACKAGE_NAME, while the extension screen
        // below gets the display name under appName.
        assertEquals("com.example.two", records.getStringExtra("PACKAGE_NAME"));
        home.onContextItemSelected(new RoboMenuItem(R.id.menu_extension));
        Intent extension = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(ExtensionActivity.class.getName(), extension.getComponent().getClassName());
        assertEquals("Two", extension.getStringExtra("appName"));
    }

    @Test
    public void urlImportBringsTheZipsConfigsExtensionsAndCollections() throws Exception {
        // Builds a zip in memory with three JSON entries: one app config, one extension config and
        // one collection, each a one-element array.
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
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is typed. A backlog of 0 means the system default.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/configs.zip", exchange -> {
            // Sends the exact length of the zip, so the client reads the whole body, then closes
            // the exchange.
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
            // The URL field is found by searching the dialog's view tree for the input widget.
            widgets.InputFieldView input = find(dialog.getWindow().getDecorView(), widgets.InputFieldView.class);
            input.getEditText().setText("not a url");
            // A malformed URL sets the field's error, and a valid one clears it to null.
            assertEquals(context.getString(R.string.url_is_incorrect), input.getTextInputLayout().getError().toString());
            input.getEditText().setText("http://127.0.0.1:" + server.getAddress().getPort() + "/configs.zip");
            assertEquals(null, input.getTextInputLayout().getError());
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button downloads and imports the zip, and the single new config makes
            // three cards.
            waitFor(() -> ((FragmentHomeBinding) home.binding).mainRecycler.getAdapter().getItemCount() == 3);
            AppDatabase db = AppDatabase.LEGACY_CONVERTER.getInstance(context);
            assertEquals("com.example.three", background(() -> db.extensionDao().getAll()).get(0).getPackageName());
            // The collection row gets its own wait rather than a single read, because it may land
            // after the cards show.
            waitFor(() -> background(() -> db.configDao().getAll()).size() == 1);
        } finally {
            // Stops the server at once, even when an assertion above failed.
            server.stop(0);
        }
    }
}
