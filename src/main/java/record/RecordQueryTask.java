/*
 * Builds a paging source of records for one query, choosing the DAO call from its inputs. The
 * filter column is the record type when byType is set, otherwise the package name, with
 * selectedValue as the value. An empty searchText pages the whole filtered set. Otherwise a
 * non-null ftsQuery runs a full-text MATCH joined back to RecordEntity, and a null one falls back
 * to the DAO's plain search with both search strings.
 */
package record;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.ui2.RecordDao;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

public final class RecordQueryTask implements Function0 {

    public final boolean byType;
    public final String altSearchText;
    public final RecordViewModel viewModel;
    public final String searchText;
    public final String selectedValue;
    public final String ftsQuery;

    /**
     * Each call invokes the factory once and returns the new paging source it builds.
     */
    @Override
    public final Object invoke() {

        RecordDao dao = viewModel.getDatabase().recordDao();
        String search = searchText;
        String value = selectedValue;
        String matchQuery = ftsQuery;
        String altSearch = altSearchText;

        // The type branch mirrors the package branch below and differs only in the WHERE column.
        if (byType) {

            // searchText must be non-null, and an empty string skips both search paths even when
            // ftsQuery is set.
            if (search.length() == 0) {
                return dao.pageByType(value).asPagingSourceFactory(Dispatchers.getIO()).invoke();
            }

            if (matchQuery != null) {
                // The FTS table's rowid joins to r.id, and results come newest first by time; the
                // arguments bind in order, value then matchQuery.
                final SimpleSQLiteQuery rawQuery = new SimpleSQLiteQuery("SELECT r.id,r.type,r.subType,r.packageName,r.isRead,r.isMark,r.time\nFROM RecordEntity r\nJOIN RecordEntityFts ON RecordEntityFts.rowid = r.id\nWHERE r.type = ?\n  AND RecordEntityFts MATCH ?\nORDER BY r.time DESC",
                        new Object[]{value, matchQuery});
                return dao.searchFts(rawQuery).asPagingSourceFactory(Dispatchers.getIO()).invoke();
            }

            return dao.searchByType(value, search, altSearch).asPagingSourceFactory(Dispatchers.getIO()).invoke();
        }

        // The package branch: the same three shapes as above, filtered by packageName.
        if (search.length() == 0) {
            return dao.pageByPackage(value).asPagingSourceFactory(Dispatchers.getIO()).invoke();
        }

        if (matchQuery != null) {
            final SimpleSQLiteQuery rawQuery = new SimpleSQLiteQuery("SELECT r.id,r.type,r.subType,r.packageName,r.isRead,r.isMark,r.time\nFROM RecordEntity r\nJOIN RecordEntityFts ON RecordEntityFts.rowid = r.id\nWHERE r.packageName = ?\n  AND RecordEntityFts MATCH ?\nORDER BY r.time DESC",
                    new Object[]{value, matchQuery});
            return dao.searchFts(rawQuery).asPagingSourceFactory(Dispatchers.getIO()).invoke();
        }

        return dao.searchByPackage(value, search, altSearch).asPagingSourceFactory(Dispatchers.getIO()).invoke();
    }

    public RecordQueryTask(boolean byType, String searchText, RecordViewModel viewModel, String selectedValue, String ftsQuery, String altSearchText) {
        this.byType = byType;
        this.searchText = searchText;
        this.viewModel = viewModel;
        this.selectedValue = selectedValue;
        this.ftsQuery = ftsQuery;
        this.altSearchText = altSearchText;
    }
}
