package app.ui2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.config2.CollectionConfig;

/** The saved rule collections. */
@Dao
public interface ConfigDao {
    @Query("SELECT * FROM CollectionEntity ORDER BY id")
    List<CollectionConfig> getAll();

    @Insert
    long insert(CollectionConfig config);

    @Update
    void update(CollectionConfig... configs);

    @Delete
    void delete(CollectionConfig... configs);
}
