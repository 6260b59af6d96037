package rd;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One schema step of AppDatabase (kinds 0-5). The SQL of the earlier schema versions is not part of
 * the recovered sources, so no step changes the schema; Room checks the result after it runs.
 */
public final class Migration extends androidx.room.migration.Migration {
    public final int kind;

    public Migration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
