/*
 * Robolectric tests of the floating record window that ExtensionActivity opens from its toolbar
 * menu. Each test clears the shared RecordDatabase instance and opens the activity with the float
 * item tapped. It then either clicks the window's buttons or writes records on a worker thread and
 * advances the main looper until the window's polling prints them. The tests check whether the
 * window and the mini icon are attached, which rows the adapter holds, the menu item's checked
 * state and the path taken when overlay permission is refused.
 */
package me.galriZo.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config2.RecordEntity;
import app.model.ActionType;
import me.galriZo.data.local.db.RecordDatabase;
import me.galriZo.feature.extension.ui.ExtensionActivity;
import me.galrizo.lite.R;

/** The float window the extension manager's menu opens over the screen: records printed as they arrive. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    @Before
    public void freshRecords() {
        // Drops the static instance between tests, so no test picks up a database built for an
        // earlier test's application.
        RecordDatabase.instance = null;
    }

    /**
     * Starts ExtensionActivity for the target package, taps the toolbar's float item and returns
     * once the work posted by both steps has run. performIdentifierAction returns true only when
     * the menu handled the item, so the assert fails if the item is missing or ignored.
     */
    private static ExtensionActivity openWithFloat() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExtensionActivity.class)
                .putExtra("packageName", "com.example.target").putExtra("appName", "Target");
        // setup() drives create, start and resume, so the toolbar and its menu exist before the
        // item is tapped.
        ExtensionActivity activity = Robolectric.buildActivity(ExtensionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_open_float, 0));
        // The second idle runs whatever the tap posted, so callers can check the window's parent
        // right away.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The menu's float item, once the menu is built again. */
    private static MenuItem floatItem(ExtensionActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.binding.toolbar.getMenu().findItem(R.id.menu_open_float);
    }

    /**
     * Writes one Toast record on a separate thread because Room rejects queries on the main thread
     * unless told to allow them. The join makes sure the row exists before the caller starts
     * polling.
     */
    private static void insert(String text) throws InterruptedException {
        Thread writer = new Thread(() -> RecordDatabase.RECORD_CONVERTER.getRecordInstance(ApplicationProvider.getApplicationContext())
                .recordDao().insert(new RecordEntity(0, ActionType.Toast, "Toast", text, "com.example.target", false, false, "2024-01-01 10:00:00")));
        writer.start();
        writer.join();
    }

    /** Lets PollingTask run (every 500 ms) until done, or ten times. */
    private static void poll(BooleanSupplier done) throws InterruptedException {
        // Each round advances the virtual clock by one polling period, then sleeps 100 ms of real
        // time so a database read on another thread can finish, then runs what that read posted
        // back. There are at most ten rounds, about one real second, and passing () -> false
        // always runs all ten.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Reads the text of the row at index in the float window's list. The row view is cast to
     * TextView, and findViewByPosition returns null for a row that is not laid out, so index must
     * be a visible row.
     */
    private static String row(ExtensionActivity activity, int index) {
        RecyclerView list = activity.getFloatBinding().getRoot().findViewById(R.id.recyclerView);
        return ((TextView) list.getLayoutManager().findViewByPosition(index)).getText().toString();
    }

    @Test
    public void printsRecordsInsertedWhileOpen() throws Exception {
        // With overlay permission granted, opening attaches the window at once instead of sending
        // the user to Settings.
        ShadowSettings.setCanDrawOverlays(true);
        // This record is written before the window opens, and the final count of 1 shows that it
        // is never printed.
        insert("before the window");
        ExtensionActivity activity = openWithFloat();
        assertNotNull(activity.getFloatBinding().getRoot().getParent());
        // Runs all ten rounds so the window's polling has seen the existing records before the
        // next insert.
        poll(() -> false);
        insert("while open");
        poll(() -> activity.getMAdapter().getItemCount() > 0);
        assertEquals(1, activity.getMAdapter().getItemCount());
        // The expected row is the time, package and subtype separated by spaces, then a colon and
        // the content.
        assertEquals("2024-01-01 10:00:00 com.example.target Toast: while open", row(activity, 0));
    }

    @Test
    public void pausesAndResumesPrinting() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ExtensionActivity activity = openWithFloat();
        poll(() -> false);
        View pause = activity.getFloatBinding().getRoot().findViewById(R.id.pause_print_record);
        // The first click stops printing, so the poll below runs all ten rounds with the count
        // left at 0.
        pause.performClick();
        insert("while paused");
        poll(() -> activity.getMAdapter().getItemCount() > 0);
        assertEquals(0, activity.getMAdapter().getItemCount());
        // A second click resumes printing, and the record written while paused then appears, so
        // resuming picks up what arrived during the pause.
        pause.performClick();
        poll(() -> activity.getMAdapter().getItemCount() > 0);
        assertEquals(1, activity.getMAdapter().getItemCount());
    }

    @Test
    public void minimisesRestoresAndCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        ExtensionActivity activity = openWithFloat();
        View window = activity.getFloatBinding().getRoot();
        // Minimising detaches the window view and attaches the mini icon in its place, and tapping
        // the icon reverses that.
        window.findViewById(R.id.mini_window).performClick();
        assertNull(window.getParent());
        View icon = activity.getMiniBinding().getRoot();
        assertNotNull(icon.getParent());
        icon.performClick();
        assertNull(icon.getParent());
        assertNotNull(window.getParent());
        // The float item stays checked through minimise and restore. Only closing unchecks it and
        // sets dismissFloat.
        assertTrue(floatItem(activity).isChecked());
        window.findViewById(R.id.close_window).performClick();
        assertNull(window.getParent());
        assertTrue(activity.dismissFloat);
        assertFalse(floatItem(activity).isChecked());
    }

    @Test
    public void refusedPermissionShowsTheRefusalAndNoWindow() {
        // Without overlay permission, the tap starts the Settings overlay-permission screen for a
        // result instead of showing the window.
        ShadowSettings.setCanDrawOverlays(false);
        ExtensionActivity activity = openWithFloat();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        // A cancelled result gives the refusal toast, leaves the window detached and unchecks the
        // item.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.float_window_require_permission_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.dismissFloat);
        assertNull(activity.getFloatBinding().getRoot().getParent());
        assertFalse(floatItem(activity).isChecked());
        // granted now: the next tap opens the window
        ShadowSettings.setCanDrawOverlays(true);
        // There is no looper idle here: once permission is granted, the tap attaches the window
        // and checks the item within the call itself.
        assertTrue(activity.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_open_float, 0));
        assertNotNull(activity.getFloatBinding().getRoot().getParent());
        assertTrue(floatItem(activity).isChecked());
    }
}
