/*
 * Runs MainActivity under Robolectric against a local HttpServer that answers the latest-release
 * request with fixed JSON, and checks which dialogs the update check leaves behind. serve() starts
 * the server and returns its URL, and start() stores that URL as the "releaseUrl" default
 * preference before the activity is built, so the order serve, start, assert is required. The
 * server field links serve() to stop(), and served counts the answers the handler finished. Every
 * test sees one dialog from the activity itself, so an update dialog shows up as a second one.
 */
package me.galriZo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import me.galriZo.feature.main.ui.MainActivity;
import me.galrizo.lite.BuildConfig;
import me.galrizo.lite.R;

/** The update check MainActivity starts, against a release API served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Set by serve() and shut down in stop() after each test.
     */
    private HttpServer server;
    /**
     * The handler runs on the HttpServer's own thread while the test thread reads this count, so
     * it has to be an atomic counter.
     */
    private final AtomicInteger served = new AtomicInteger();

    private String serve(String json) throws Exception {
        // Port 0 lets the OS pick a free port, which is read back for the URL; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/releases/latest", exchange -> {
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as Content-Length; 0 here would switch to a chunked
            // body.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            // The count goes up only after close(), so served > 0 means the whole answer has been
            // written.
            served.incrementAndGet();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/releases/latest";
    }

    @After
    public void stop() {
        // The server is null in tests that never call serve(), such as the unreachable-server
        // test; stop(0) does not wait for open exchanges.
        if (server != null) server.stop(0);
    }

    /** Starts MainActivity with the release URL set and runs the main looper until [done] or 5 s. */
    private MainActivity start(String url, java.util.function.BooleanSupplier done) throws Exception {
        // commit() writes synchronously, so the URL is stored before setup() starts the check.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .edit().putString("releaseUrl", url).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This waits at most 100 × 50 ms = 5 s; the sleep gives the network thread time to run,
        // and idleMainLooper then runs whatever it posted to the main thread.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // a little longer, so a dialog that should not come would have come
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void newerReleaseShowsItsNotesAndUpgradeOpensItsPage() throws Exception {
        // The expected message is only "- faster start", so the app shows just the lines after the
        // 更新记录 line: "Intro" and the trailing newline are dropped.
        String url = serve("{\"name\":\"9.9.9\",\"html_url\":\"https://example.org/releases/9.9.9\",\"body\":\"Intro\\n更新记录\\n- faster start\\n\"}");
        // The wait ends at two dialogs: the activity's own dialog plus the update dialog.
        MainActivity activity = start(url, () -> ShadowDialog.getShownDialogs().size() > 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("- faster start", message.getText().toString());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // The title is the main_version_update string directly followed by the release name, with
        // no separator: "…9.9.9".
        assertEquals(activity.getString(R.string.main_version_update) + "9.9.9", title.getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the click posted, so the started intent can be read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/releases/9.9.9", intent.getDataString());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        // The release name equals the running app's VERSION_NAME, so no update should be offered;
        // html_url is left out because it is never needed.
        String url = serve("{\"name\":\"" + BuildConfig.VERSION_NAME + "\",\"body\":\"notes\"}");
        // The wait ends as soon as one answer is sent; the extra 300 ms in start() then leaves
        // time for a dialog that should not appear.
        start(url, () -> served.get() > 0);
        assertEquals(1, served.get());
        // only the "module not activated" dialog
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void unreachableServerShowsNothing() throws Exception {
        int port;
        // Binding to port 0 and closing the socket at once yields a port on which nothing listens,
        // so the request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The condition is never true, so start() waits the full 5 s plus 300 ms before the count
        // is checked.
        start("http://127.0.0.1:" + port + "/releases/latest", () -> false);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
