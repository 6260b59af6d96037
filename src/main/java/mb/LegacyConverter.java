package mb;

import android.content.Context;

import androidx.room.Room;

import me.galriZo.data.local.db.AppDatabase;

/** The databases' shared instances; kind 20 builds AppDatabase. */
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
}
