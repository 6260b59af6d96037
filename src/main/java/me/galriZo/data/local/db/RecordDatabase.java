/*
 * Room database holding one record entity table at schema version 3, with migrations for steps 1
 * to 2 and 2 to 3, a callback, a converter and a shared instance slot.
 */
package me.galriZo.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.config2.RecordEntity;

import mb.LegacyConverter;

import rd.Migration;
import rd.RecordCallback;

import app.ui2.RecordDao;

@Database(entities = {RecordEntity.class}, version = 3, exportSchema = false)
abstract public class RecordDatabase extends RoomDatabase {
    public static final Migration MIGRATION_1_2 = new Migration(1, 2, 6);

    public static final Migration MIGRATION_2_3 = new Migration(2, 3, 7);


    // volatile makes an instance stored by one thread visible to reads on other threads at once.
    public static volatile RecordDatabase instance;
    public static final RecordCallback RECORD_CALLBACK = new RecordCallback();
    public static final LegacyConverter RECORD_CONVERTER = new LegacyConverter(21);

    abstract public RecordDao recordDao();
}
