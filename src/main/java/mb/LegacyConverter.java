package mb;

import android.content.Context;

import androidx.room.Room;

import me.galriZo.data.local.db.AppDatabase;
import me.galriZo.data.local.db.RecordDatabase;

/** The databases' shared instances: kind 20 builds AppDatabase, kind 21 RecordDatabase (records.db). */
public final class LegacyConverter {
    public final int kind;

    public LegacyConverter(int kind) {
        this.kind = kind;
    }

    public AppDatabase getInstance(Context context) {
        synchronized (this) {
            if (AppDatabase.instance == null) {
                AppDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app.db")
                        .addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4,
                                AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7)
                        .build();
            }
            return AppDatabase.instance;
        }
    }

    public RecordDatabase getRecordInstance(Context context) {
        synchronized (RecordDatabase.class) {
            if (RecordDatabase.instance == null) {
                RecordDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), RecordDatabase.class, "records.db")
                        .addMigrations(RecordDatabase.MIGRATION_1_2, RecordDatabase.MIGRATION_2_3)
                        .addCallback(RecordDatabase.RECORD_CALLBACK)
                        .build();
            }
            return RecordDatabase.instance;
        }
    }
}
