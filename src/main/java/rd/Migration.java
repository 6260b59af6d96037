/*
 * Room picks a step by its start and end versions, so each instance needs the version pair it
 * covers; kind only chooses what migrate does.
 */
package rd;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.db.FtsMigration;

/**
 * One schema step: AppDatabase's (kinds 0-5) and RecordDatabase's (6, 7). Kind 7 adds the records'
 * full-text table. The SQL of the other earlier schema versions is not part of the recovered
 * sources, so those steps change nothing; Room checks the result after they run.
 */
public final class Migration extends androidx.room.migration.Migration {
    public final int kind;

    public Migration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (kind == 7) {
            // A fresh FtsMigration is made per run, so nothing carries over between databases.
            new FtsMigration().migrate(database);
        }
    }
}
