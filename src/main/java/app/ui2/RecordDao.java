package app.ui2;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import app.config2.RecordEntity;
import model.RecordItem;

/**
 * Queries of records.db; Room writes their bodies.
 */
@Dao
public interface RecordDao {
    @Insert
    void insert(RecordEntity... entities);

    @Query("SELECT * FROM RecordEntity WHERE id = :id")
    RecordEntity getById(int id);

    @Query("UPDATE RecordEntity SET isRead = :isRead WHERE id = :id AND isRead != :isRead")
    void markRead(int id, boolean isRead);

    @Query("UPDATE RecordEntity SET isMark = :isMark WHERE id = :id")
    void mark(int id, boolean isMark);

    @Query("Delete FROM RecordEntity WHERE id = :id")
    void delete(int id);

    @Query("DELETE FROM RecordEntity WHERE time BETWEEN :from and :to")
    void deleteByTime(String from, String to);

    @Query("SELECT * FROM RecordEntity WHERE packageName = :packageName AND isMark = 1 ORDER BY time DESC")
    List<RecordEntity> getMarked(String packageName);

    @Query("SELECT id,type,subType,packageName,isRead,isMark,time FROM RecordEntity WHERE type = :type ORDER BY time DESC")
    DataSource.Factory<Integer, RecordItem> pageByType(String type);

    @Query("\n        SELECT id,type,subType,packageName,isRead,isMark,time\n        FROM RecordEntity\n        WHERE type = :type\n          AND (\n            instr(record, :search) > 0\n            OR instr(record, :altSearch) > 0\n          )\n        ORDER BY time DESC\n        ")
    DataSource.Factory<Integer, RecordItem> searchByType(String type, String search, String altSearch);

    @Query("SELECT id,type,subType,packageName,isRead,isMark,time FROM RecordEntity WHERE packageName = :packageName ORDER BY time DESC")
    DataSource.Factory<Integer, RecordItem> pageByPackage(String packageName);

    @Query("\n        SELECT id,type,subType,packageName,isRead,isMark,time\n        FROM RecordEntity\n        WHERE packageName = :packageName\n          AND (\n            instr(record, :search) > 0\n            OR instr(record, :altSearch) > 0\n          )\n        ORDER BY time DESC\n        ")
    DataSource.Factory<Integer, RecordItem> searchByPackage(String packageName, String search, String altSearch);

    /** The FTS searches: RecordEntityFts is made by FtsMigration, so Room runs them raw. */
    @RawQuery(observedEntities = RecordEntity.class)
    DataSource.Factory<Integer, RecordItem> searchFts(SupportSQLiteQuery query);

    /** The newest record's id, 0 when there is none: the float window prints what comes after it. */
    @Query("SELECT IFNULL(MAX(id), 0) FROM RecordEntity")
    int maxId();

    @Query("SELECT * FROM RecordEntity WHERE id > :id ORDER BY id")
    List<RecordEntity> getAfter(int id);
}
