/*
 * Declares the Room database over three config entity tables at schema version 7. It exposes three
 * DAO accessors, static migration objects, a converter and a static slot for a shared instance.
 * exportSchema is false, so no schema file is written at build time.
 */
package me.galriZo.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import mb.LegacyConverter;

import rd.Migration;

import app.ui2.AppDao;
import app.ui2.ConfigDao;
import app.ui2.ExtensionDao;
import app.config2.AppConfig;
import app.config2.CollectionConfig;
import app.config2.ExtensionConfigEntity;

@Database(entities = {AppConfig.class, CollectionConfig.class, ExtensionConfigEntity.class}, version = 7, exportSchema = false)
abstract public class AppDatabase extends RoomDatabase {
    // The first two arguments of the six migrations pair up as 1-2, 2-3 and so on through 6-7,
    // each ending where the next starts and the last ending at the declared version 7.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2, 0);

    public static final Migration MIGRATION_2_3 = new Migration(2, 3, 1);

    public static final Migration MIGRATION_3_4 = new Migration(3, 4, 2);

    public static final Migration MIGRATION_4_5 = new Migration(4, 5, 3);

    public static final Migration MIGRATION_5_6 = new Migration(5, 6, 4);

    public static final Migration MIGRATION_6_7 = new Migration(6, 7, 5);

    public static AppDatabase instance;
    public static final LegacyConverter LEGACY_CONVERTER = new LegacyConverter(20);

    // Room generates the bodies of these abstract DAO accessors.
    abstract public AppDao appDao();
    abstract public ConfigDao configDao();
    abstract public ExtensionDao extensionDao();
}
