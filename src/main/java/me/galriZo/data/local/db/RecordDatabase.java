package me.galriZo.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.config2.RecordEntity;
import app.data.db.FtsMigration;

import rd.RecordCallback;

import app.ui2.RecordDao;

@Database(entities = {RecordEntity.class}, version = 3, exportSchema = false)
abstract public class RecordDatabase extends RoomDatabase {
    /**
     * Record schema migrations, one version per step.
     */
    public static final FtsMigration MIGRATION_2_3 = new FtsMigration();


    /**
     * Volatile, so a thread that reads a non-null instance sees it fully built.
     */
    public static volatile RecordDatabase instance;
    public static final RecordCallback RECORD_CALLBACK = new RecordCallback();

    abstract public RecordDao recordDao();
}
