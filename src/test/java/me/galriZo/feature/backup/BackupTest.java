/*
 * Runs the backup screen end to end under Robolectric. setUp seeds one row in each of three Room
 * tables, registers FolderDocumentsProvider so a temporary folder can act as a document tree, and
 * attaches a BackupFragment to a running MainActivity. Each test writes backup locations into
 * default shared preferences and clicks a preference through click. Because the work ends off the
 * main thread, waitFor then polls the main looper until a toast or a row count shows up. A restore
 * is checked by copying the tables before the backup, emptying them, restoring, and comparing the
 * lists.
 */
package me.galriZo.feature.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.backup.BackupFragment;
import app.backup.ListScreen;
import app.config2.AppConfig;
import app.config2.CollectionConfig;
import app.config2.ExtensionConfigEntity;
import app.viewmodel.TemplateViewModel;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import me.galriZo.SimpleApplication;
import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.feature.main.ui.MainActivity;
import me.galrizo.lite.R;

/** Backups to the local folder and the WebDAV server (.ci/run serves it on localhost:18081), listed and restored. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Base URL of the server; the WebDAV test adds a unique subfolder under it for each run.
     */
    public static final String WEBDAV = "http://localhost:18081/";
    /**
     * Gives each test a fresh directory, which the local tests use as the root of their document
     * tree.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final SimpleApplication app = ApplicationProvider.getApplicationContext();
    private AppDatabase db;
    private BackupFragment backup;

    @Before
    public void setUp() {
        // Registers the provider under AUTHORITY, so tree URIs built with that authority resolve
        // to the temporary folder instead of failing lookup.
        Robolectric.setupContentProvider(FolderDocumentsProvider.class, FolderDocumentsProvider.AUTHORITY);
        db = AppDatabase.LEGACY_CONVERTER.getInstance(app);
        // Every insert goes through io because Room rejects queries on the main thread; these
        // three rows are what each backup must carry and each restore must bring back.
        io(() -> db.appDao().insert(new AppConfig("com.example.notes", "Notes", "1.0", "a rule", "[{\"m\":1}]", true, 0)));
        io(() -> db.extensionDao().insert(new ExtensionConfigEntity(0, "Notes", "com.example.notes", "{\"exit\":true}", false)));
        io(() -> db.configDao().insert(new CollectionConfig("mine", "[1,2]", "hook", 0)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        backup = new BackupFragment();
        // commitNow attaches the fragment synchronously, so its preference screen exists before
        // the first click.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, backup).commitNow();
    }

    private void settings(String key, String value) {
        // commit writes synchronously, so the value is in place before the next click reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    private void click(String key) {
        // Performs the preference's click directly, without a laid-out row; the idle afterwards
        // runs whatever the click posted to the main looper.
        backup.getPreferenceScreen().findPreference(key).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task queued on Robolectric's paused main looper, such as toasts and adapter
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds, and idles the looper each
        // round so posted results can land; the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void backUp(String key) {
        // Clearing first makes the awaited toast the one from this backup rather than from an
        // earlier step.
        ShadowToast.reset();
        click(key);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.backup_tip_backup_success), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the list sheet of a mode and waits for [count] rows. */
    private RecyclerView list(String key, int count) {
        click(key);
        // The sheet is found by its "backups" tag in the fragment's child manager, and its
        // rootView is the list of backups.
        ListScreen sheet = (ListScreen) backup.getChildFragmentManager().findFragmentByTag("backups");
        RecyclerView rows = sheet.rootView;
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        // Measuring and laying out at a fixed 1080 by 5000 px creates view holders; without this,
        // findViewHolderForAdapterPosition returns null for every row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        return rows;
    }

    private static String title(RecyclerView rows, int position) {
        return ((app.ui.extension.TextPairView) rows.findViewHolderForAdapterPosition(position).itemView).getTitle().getText().toString();
    }

    /** Picks a row, confirms the restore dialog and waits for the result toast. */
    private String restore(RecyclerView rows, int position) {
        ShadowToast.reset();
        // Tapping a row opens a confirmation dialog, and idling shows it before its positive
        // button is pressed.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Room refuses the main thread. */
    private static <T> T io(Callable<T> query) {
        try {
            // Each call uses a new single-thread executor, and get blocks until the query ends; a
            // failure arrives as an ExecutionException and is rethrown unchecked.
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void emptyDatabase() {
        io(() -> {
            // Deletes every row by passing the current contents as an array; the lambda returns
            // null only because Callable needs a value.
            db.appDao().delete(db.appDao().getAll().toArray(new AppConfig[0]));
            db.extensionDao().delete(db.extensionDao().getAll().toArray(new ExtensionConfigEntity[0]));
            db.configDao().delete(db.configDao().getAll().toArray(new CollectionConfig[0]));
            return null;
        });
        // Only the app table is checked for emptiness here; assertRestored later compares all
        // three tables.
        assertTrue(io(() -> db.appDao().getAll()).isEmpty());
    }

    private void assertRestored(List<AppConfig> apps, List<ExtensionConfigEntity> extensions, List<CollectionConfig> collections) {
        // The comparison uses the entities' equals and list order, so the restored rows must come
        // back in the same order as the snapshot.
        assertEquals(apps, io(() -> db.appDao().getAll()));
        assertEquals(extensions, io(() -> db.extensionDao().getAll()));
        assertEquals(collections, io(() -> db.configDao().getAll()));
    }

    @Test
    public void localBackupIsListedNewestFirstAndRestoresIntoAnEmptyDatabase() throws Exception {
        File root = folder.getRoot();
        // Builds a tree URI whose document id is the folder's absolute path, matching the path ids
        // that FolderDocumentsProvider serves.
        settings("localBackupUri", DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, root.getPath()).toString());
        // Snapshot taken before the first backup; restoring that older file must give back exactly
        // these rows, without the "Later" app added afterwards.
        List<AppConfig> apps = io(() -> db.appDao().getAll());
        List<ExtensionConfigEntity> extensions = io(() -> db.extensionDao().getAll());
        List<CollectionConfig> collections = io(() -> db.configDao().getAll());
        backUp("backupLocal");
        // The backup is written under GalriZo/Backups inside the chosen tree.
        File[] first = new File(root, "GalriZo/Backups").listFiles();
        assertEquals(1, first.length);
        assertTrue(first[0].getName().endsWith(".shbackup"));
        // Moves the first file's modification time back by 60000 ms, so it is clearly the older of
        // the two backups.
        first[0].setLastModified(System.currentTimeMillis() - 60_000);
        // Makes the second backup differ from the first, so restoring the wrong file would fail
        // assertRestored.
        io(() -> db.appDao().insert(new AppConfig("com.example.later", "Later", "2.0", "", "[]", true, 0)));
        backUp("backupLocal");

        RecyclerView rows = list("restoreLocal", 2);
        String newest = title(rows, 0);
        // The newest backup is listed first, and its name sorts after the older one's name.
        assertTrue(newest.compareTo(first[0].getName()) > 0);
        assertEquals(first[0].getName(), title(rows, 1));
        emptyDatabase();
        // Restores position 1, the older backup, into the emptied database.
        assertEquals(app.getString(R.string.backup_tip_restore_success), restore(rows, 1));
        assertRestored(apps, extensions, collections);
    }

    @Test
    public void automaticLocalBackupRunsThroughWorkManagerAtStart() throws Exception {
        File root = folder.getRoot();
        settings("localBackupUri", DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, root.getPath()).toString());
        // Turns on automatic local backup before the new activity starts, so its start-up path
        // picks the setting up.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("autoLocalBackup", true).commit();
        // WorkManager is set up by the manifest's InitializationProvider, installed as at the app's start
        me.galriZo.StartApp.installProviders(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new activity opens on the home tab.
        assertEquals(R.id.homeFragment, activity.binding.bottomNavigationView.getSelectedItemId());
        // The id of the enqueued work is read from TemplateViewModel's uuid holder.
        java.util.UUID id = new androidx.lifecycle.ViewModelProvider(activity).get(TemplateViewModel.class).getUuidHolder().get();
        // The WorkInfo future's get blocks, so the query runs through io; the test waits until
        // WorkManager reports SUCCEEDED and then expects exactly one backup file.
        waitFor(() -> io(() -> WorkManager.getInstance(app).getWorkInfoById(id).get().getState()) == WorkInfo.State.SUCCEEDED);
        assertEquals(1, new File(root, "GalriZo/Backups").listFiles().length);
    }

    @Test
    public void webDavBackupRestoresAndAWrongPasswordFails() throws Exception {
        // a folder of its own on the server, so earlier runs' backups are not listed
        String url = WEBDAV + "test-" + System.nanoTime() + "/";
        // MKCOL creates the collection on the server with basic auth; execute is synchronous, and
        // closing the response releases the connection.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).method("MKCOL", null)
                .header("Authorization", okhttp3.Credentials.basic("galrizo", "secret")).build()).execute().close();
        settings("webDavUrl", url);
        settings("webDavUser", "galrizo");
        settings("webDavPassword", "secret");
        List<AppConfig> apps = io(() -> db.appDao().getAll());
        List<ExtensionConfigEntity> extensions = io(() -> db.extensionDao().getAll());
        List<CollectionConfig> collections = io(() -> db.configDao().getAll());
        backUp("backupCloud");

        // The new folder holds only this run's backup, so exactly one row is expected.
        RecyclerView rows = list("restoreCloud", 1);
        emptyDatabase();
        assertEquals(app.getString(R.string.backup_tip_restore_success), restore(rows, 0));
        assertRestored(apps, extensions, collections);

        // The list is reopened with the correct password, and only then is the stored password
        // changed, so the restore of that row is expected to fail.
        rows = list("restoreCloud", 1);
        settings("webDavPassword", "wrong");
        assertEquals(app.getString(R.string.backup_tip_restore_failure), restore(rows, 0));
    }
}
