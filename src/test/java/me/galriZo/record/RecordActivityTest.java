package me.galriZo.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import app.config2.RecordEntity;
import app.model.ActionType;
import app.model.ClipboardRecord;
import app.model.FileOperation;
import app.model.FileOperationType;
import app.model.Record;
import app.model.ToastRecord;
import app.model.Web;
import kotlinx.serialization.json.Json;
import me.galriZo.data.local.db.RecordDatabase;
import me.galriZo.feature.record.ui.RecordActivity;
import me.galriZo.feature.record.ui.RecordDetailActivity;
import model.RecordItem;
import recordlist.RecordViewHolder;
import recordui.RecordExportListener;
import recordui.SwipeDeleteCallback;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    static final String PKG = "com.example";

    static String json(Record r) {
        return Json.Default.encodeToString(Record.Companion.serializer(), r);
    }

    @Before
    public void insertRecords() throws InterruptedException {
        RecordDatabase.instance = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), RecordDatabase.class, "records.db")
                .addMigrations(RecordDatabase.MIGRATION_2_3).addCallback(RecordDatabase.RECORD_CALLBACK).build();
        Thread writer = new Thread(() -> RecordDatabase.instance.recordDao().insert(
                new RecordEntity(0, ActionType.Toast, "Toast", json(new ToastRecord(Collections.singletonList("hello pineapple"), "at a.b()")), PKG, false, false, "2024-01-01 10:00:00"),
                new RecordEntity(0, ActionType.Clipboard, "Clipboard", json(new ClipboardRecord(true, "secret text", "at c.d()")), PKG, false, false, "2024-01-03 10:00:00"),
                new RecordEntity(0, ActionType.WebLoadUrl, "Web", json(new Web("https://example.org", Collections.emptyMap())), PKG, false, false, "2024-01-02 10:00:00"),
                new RecordEntity(0, ActionType.Toast, "Toast", json(new ToastRecord(Collections.singletonList("other app"), "")), "org.other", false, false, "2024-01-04 10:00:00")));
        writer.start();
        writer.join();
    }

    static RecordActivity start() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RecordActivity.class).putExtra("PACKAGE_NAME", PKG);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    static void settle(RecordActivity activity) {
        for (int i = 0; i < 20; i++) {
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
            ShadowLooper.idleMainLooper();
        }
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 4000);
    }

    static String titles(RecordActivity activity) {
        StringBuilder b = new StringBuilder();
        for (RecordItem item : activity.getAdapter().snapshot().getItems()) b.append(item.subType).append(',');
        return b.toString();
    }

    @Test
    public void listShowsThePackagesRecordsNewestFirst() {
        RecordActivity activity = start();
        assertEquals("Clipboard,Web,Toast,", titles(activity));
        assertTrue(activity.binding.search.getDrawable() != null);
    }

    @Test
    public void searchFindsAWordOfTheContentAndNothingForAnAbsentWord() {
        RecordActivity activity = start();
        activity.getRecordViewModel().getSearchText().setValue("pineapple");
        activity.search();
        settle(activity);
        assertEquals("Toast,", titles(activity));
        activity.getRecordViewModel().getSearchText().setValue("banana");
        activity.search();
        settle(activity);
        assertEquals("", titles(activity));
        // the plain substring search, without FTS
        activity.getRecordViewModel().getAdvancedSearch().setValue(false);
        activity.getRecordViewModel().getSearchText().setValue("secret");
        activity.search();
        settle(activity);
        assertEquals("Clipboard,", titles(activity));
    }

    @Test
    public void swipeDeletesTheRecord() {
        RecordActivity activity = start();
        RecyclerView.ViewHolder holder = activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        new SwipeDeleteCallback(activity).onSwiped(holder, 8);
        settle(activity);
        assertEquals("Web,Toast,", titles(activity));
    }

    @Test
    public void deletingByDateRemovesThatRangesRecords() {
        RecordActivity activity = start();
        // 2024-01-02 to 2024-01-03 as the date range picker gives them (UTC midnights)
        activity.deleteByTime(1704153600000L, 1704240000000L);
        settle(activity);
        assertEquals("Toast,", titles(activity));
    }

    @Test
    public void longPressMarksTheRecord() {
        RecordActivity activity = start();
        ((RecordViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0)).container.performLongClick();
        settle(activity);
        assertTrue(activity.getAdapter().snapshot().getItems().get(0).isMark);
    }

    @Test
    public void markedRecordsAreExportedToTheFile() throws Exception {
        RecordActivity activity = start();
        RecordViewHolder holder = (RecordViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(1);
        holder.mark.performClick();
        settle(activity);
        assertTrue(activity.getAdapter().snapshot().getItems().get(1).isMark);
        File file = File.createTempFile("marked", ".json");
        new RecordExportListener(activity).onActivityResult(Uri.fromFile(file));
        settle(activity);
        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text, text.contains("\"subType\":\"Web\"") && text.contains("example.org") && !text.contains("pineapple"));
    }

    /** The detail's rows, one a line, once it has had a second to load them. */
    private static String rows(RecordDetailActivity detail) {
        for (int i = 0; i < 20; i++) {
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
            ShadowLooper.idleMainLooper();
        }
        StringBuilder rows = new StringBuilder();
        for (Object o : detail.getRecordListState().getItems()) rows.append(o).append('\n');
        return rows.toString();
    }

    @Test
    public void tapOpensTheDetailWithTheKindsLabelledValues() {
        RecordActivity activity = start();
        ((RecordViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), next.getComponent().getClassName());
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, next).setup().get();
        String rows = rows(detail);
        assertTrue(rows, rows.contains("UpdateEvent(title=Type, text=Clipboard)")
                && rows.contains("UpdateEvent(title=Write/read, text=Read)")
                && rows.contains("UpdateEvent(title=Content, text=secret text)"));
    }

    /** Adds a fifth record, after the four of insertRecords, and gives its detail's rows. */
    private static String fifthRecordsRows(ActionType type, String subType, String json) throws InterruptedException {
        Thread writer = new Thread(() -> RecordDatabase.instance.recordDao().insert(
                new RecordEntity(0, type, subType, json, PKG, false, false, "2024-01-05 10:00:00")));
        writer.start();
        writer.join();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RecordDetailActivity.class).putExtra("RECORD_ID", 5);
        return rows(Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get());
    }

    @Test
    public void fileCreateRecordIsLabelledAsACreate() throws InterruptedException {
        String rows = fifthRecordsRows(ActionType.FileOperation, "File",
                json(new FileOperation(FileOperationType.Create, "/data/a.txt", null, "at a.b()")));
        assertTrue(rows, rows.contains("UpdateEvent(title=Type, text=Create file)"));
    }

    @Test
    public void errorRecordShowsItsKindConfigAndSupplement() throws InterruptedException {
        String error = "{\"type\":\"RecordError\",\"errorType\":\"Method\",\"hookConfig\":{\"className\":\"a.B\",\"methodName\":\"m\"},\"stackDetail\":\"at a.B.m()\",\"supplement\":\"no such method\"}";
        String rows = fifthRecordsRows(ActionType.Error, "RecordError", error);
        assertTrue(rows, rows.contains("UpdateEvent(title=Type, text=Method)")
                && rows.contains("UpdateEvent(title=Config, text={\"className\":\"a.B\",\"methodName\":\"m\"}")
                && rows.contains("UpdateEvent(title=Supplement, text=no such method)"));
    }
}
