package app.ui2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.config2.ExtensionConfigEntity;

/** The apps' extension settings. */
@Dao
public interface ExtensionDao {
    @Query("SELECT * FROM ExtensionConfigEntity ORDER BY id")
    List<ExtensionConfigEntity> getAll();

    @Insert
    long insert(ExtensionConfigEntity config);

    @Update
    void update(ExtensionConfigEntity... configs);

    @Delete
    void delete(ExtensionConfigEntity... configs);

    @Query("SELECT * FROM ExtensionConfigEntity WHERE packageName = :packageName LIMIT 1")
    ExtensionConfigEntity getByPackageName(String packageName);
}
