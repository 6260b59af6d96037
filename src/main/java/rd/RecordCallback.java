/*
 * Room calls onCreate only when the database file is first made, not on later opens, so this FTS
 * setup runs once per new file.
 */
package rd;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import me.galriZo.data.local.db.RecordDatabase;

/**
 * A new records.db gets the FTS table and its triggers that older ones get by MIGRATION_2_3.
 */
public final class RecordCallback extends RoomDatabase.Callback {
    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        RecordDatabase.MIGRATION_2_3.migrate(db);
    }
}
