package app.ui2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.lifecycle.LiveData;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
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

    /** The collections, queried again whenever the table changes. */
    @Query("SELECT * FROM CollectionEntity ORDER BY id")
    LiveData<List<CollectionConfig>> observeAll();

    /** Adds collections; one with a stored id takes the place of the stored one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(CollectionConfig... configs);
}
