package app.ui2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.config2.AppConfig;

/** The apps' hook configs, in list order (id). */
@Dao
public interface AppDao {
    @Query("SELECT * FROM AppConfig ORDER BY id")
    List<AppConfig> getAll();

    @Insert
    long insert(AppConfig config);

    @Update
    void update(AppConfig... configs);

    @Delete
    void delete(AppConfig... configs);
}
