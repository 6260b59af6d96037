/*
 * Room migration from schema version 2 to 3 that adds a full-text index over the record column of
 * RecordEntity. It first tries an FTS5 table with RecordEntity as external content and falls back
 * to FTS4 if that fails. It then adds triggers that keep the index in step with inserts, deletes
 * and changes to record, and finally fills the index from existing rows.
 */
package app.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class FtsMigration extends Migration {

    public FtsMigration() {
        super(2, 3);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {

        Object fts5Outcome;

        try {
            db.execSQL(
                    "CREATE VIRTUAL TABLE IF NOT EXISTS RecordEntityFts USING fts5(record, content='RecordEntity', content_rowid='id', tokenize='unicode61')");
            fts5Outcome = Unit.INSTANCE;
        } catch (Throwable error) {
            // Any throwable is stored as a failure result here, not just an SQL error, and any
            // such failure leads to the FTS4 attempt.
            fts5Outcome = ResultKt.createFailure(error);
        }

        // Fall back to FTS4 when FTS5 is not available.
        if (fts5Outcome instanceof Result.Failure) {
            db.execSQL(
                    "CREATE VIRTUAL TABLE IF NOT EXISTS RecordEntityFts USING fts4(record, content='RecordEntity')");
        }

        db.execSQL(
                "CREATE TRIGGER IF NOT EXISTS record_entity_fts_ai\nAFTER INSERT ON RecordEntity\nBEGIN\n    INSERT INTO RecordEntityFts(rowid, record) VALUES (new.id, new.record);\nEND");
        db.execSQL(
                "CREATE TRIGGER IF NOT EXISTS record_entity_fts_ad\nBEFORE DELETE ON RecordEntity\nBEGIN\n    DELETE FROM RecordEntityFts WHERE rowid = old.id;\nEND");
        // An update to record is mirrored in two steps: the old row is deleted before the change
        // and the new one is inserted after it.
        db.execSQL(
                "CREATE TRIGGER IF NOT EXISTS record_entity_fts_bu\nBEFORE UPDATE OF record ON RecordEntity\nBEGIN\n    DELETE FROM RecordEntityFts WHERE rowid = old.id;\nEND");
        db.execSQL(
                "CREATE TRIGGER IF NOT EXISTS record_entity_fts_au\nAFTER UPDATE OF record ON RecordEntity\nBEGIN\n    INSERT INTO RecordEntityFts(rowid, record) VALUES (new.id, new.record);\nEND");
        // Every existing row is copied in under its id, because the triggers only see changes made
        // after they were created.
        db.execSQL(
                "INSERT OR REPLACE INTO RecordEntityFts(rowid, record)\nSELECT id, record FROM RecordEntity");
    }
}
