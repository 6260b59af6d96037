/*
 * Checks that a Toast record survives a JSON round trip with its type discriminator. It also
 * checks that the full-text table RecordEntityFts gains a row when a record is inserted and loses
 * it when deleteByTime removes that record.
 */
package me.galriZo.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.config2.RecordEntity;
import app.model.ActionType;
import app.model.Record;
import app.model.ToastRecord;
import kotlinx.serialization.json.Json;
import me.galriZo.data.local.db.RecordDatabase;

@RunWith(RobolectricTestRunner.class)
public class RecordDatabaseTest {
    @Test
    public void recordJsonRoundTripsAndTheFtsTableFollowsInsertsAndDeletes() {
        Record toast = new ToastRecord(Arrays.asList("hello", "world"), "at a.b()");
        String json = Json.Default.encodeToString(Record.Companion.serializer(), toast);
        assertTrue(json, json.contains("\"type\":\"Toast\""));
        // Decoding must return an equal record, so no field is lost in the round trip.
        assertEquals(toast, Json.Default.decodeFromString(Record.Companion.serializer(), json));

        // allowMainThreadQueries lets this test call the DAO directly, unlike the activity tests,
        // which write from a thread.
        RecordDatabase db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), RecordDatabase.class, "records.db")
                .addMigrations(RecordDatabase.MIGRATION_2_3).addCallback(RecordDatabase.RECORD_CALLBACK)
                .allowMainThreadQueries().build();
        db.recordDao().insert(new RecordEntity(0, ActionType.Toast, "Toast", json, "com.example", false, false, "2024-01-01 10:00:00"));
        // MATCH finds the word world inside the stored content, so the insert reached the
        // full-text table.
        try (Cursor c = db.query("SELECT rowid FROM RecordEntityFts WHERE RecordEntityFts MATCH ?", new Object[]{"world"})) {
            assertEquals(1, c.getCount());
        }
        // The range spans the whole day of the inserted record, so the record is deleted and the
        // same MATCH then finds nothing.
        db.recordDao().deleteByTime("2024-01-01 00:00:00", "2024-01-01 23:59:59");
        try (Cursor c = db.query("SELECT rowid FROM RecordEntityFts WHERE RecordEntityFts MATCH ?", new Object[]{"world"})) {
            assertEquals(0, c.getCount());
        }
        db.close();
    }
}
