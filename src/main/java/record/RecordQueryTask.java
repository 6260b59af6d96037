package record;

import binding.QueryBinder;

import data.RecordDatabase;
import data.RecordLiveData;
import data.SearchArgs;

import functions.Function0;

import java.util.TreeMap;

import lambdas.BindLambda;
import lambdas.TypeArgs;

import query.PooledQuery;
import query.SqlQuery;

import sqlite.RawQuery;

/**
 * Builds the record list query on demand. The filter is the record type when byType is true,
 * otherwise the package name. The search mode picks one of three shapes.
 */
public final class RecordQueryTask implements Function0 {

    public final boolean byType;
    public final String altSearchText;
    public final RecordDetailViewModel viewModel;
    public final String searchText;
    public final String selectedValue;
    public final String ftsQuery;

    @Override
    public final Object invoke() {

        RecordDatabase database = viewModel.database;
        String search = searchText;
        String value = selectedValue;
        String matchQuery = ftsQuery;
        String altSearch = altSearchText;

        // The type branch mirrors the package branch below and differs only in the WHERE column
        // and the final int tags 5, 4 and 3.
        if (byType) {

            // Empty search text means no text filter: every matching record is returned, newest
            // first.
            if (search.length() == 0) {
                final SqlQuery query = new SqlQuery("SELECT id,type,subType,packageName,isRead,isMark,time FROM RecordEntity WHERE type = ? ORDER BY time DESC",
                        new TypeArgs(value, 3));
                final String[] tables = new String[]{"RecordEntity"};
                return new RecordLiveData(query, database, database.queryExecutor, tables, 5);
            }

            // A non-null ftsQuery takes priority over substring search. It joins the FTS table by
            // rowid and matches against it, binding the filter value first and then the match
            // expression.
            if (matchQuery != null) {
                final RawQuery rawQuery = new RawQuery("SELECT r.id,r.type,r.subType,r.packageName,r.isRead,r.isMark,r.time\nFROM RecordEntity r\nJOIN RecordEntityFts ON RecordEntityFts.rowid = r.id\nWHERE r.type = ?\n  AND RecordEntityFts MATCH ?\nORDER BY r.time DESC",
                        2, new String[]{value, matchQuery});
                // This read of queryPool is kept before the pooled query is created.
                TreeMap pool = PooledQuery.queryPool;
                final PooledQuery pooledQuery = com.bumptech.glide.u6e6u6d6u6e2.ۦۖۤ(rawQuery);
                final String sql = pooledQuery.getSql();
                // The SQL from the pooled query is wrapped twice: an inner query that binds from
                // the pooled query, and an outer query that binds through that inner one.
                final SqlQuery sourceQuery = new SqlQuery(sql, new BindLambda(18, pooledQuery));
                final SqlQuery query = new SqlQuery(sql, new QueryBinder(sourceQuery, 2));
                final String[] tables = new String[]{"RecordEntity"};
                return new RecordLiveData(query, database, database.queryExecutor, tables, 4);
            }

            // Without an FTS query, a record matches if either the search text or the alternative
            // text appears anywhere in the record column, found with instr greater than 0.
            final SqlQuery query = new SqlQuery("\n        SELECT id,type,subType,packageName,isRead,isMark,time\n        FROM RecordEntity\n        WHERE type = ?\n          AND (\n            instr(record, ?) > 0\n            OR instr(record, ?) > 0\n          )\n        ORDER BY time DESC\n        ",
                    new SearchArgs(value, altSearch, search, 1));
            final String[] tables = new String[]{"RecordEntity"};
            return new RecordLiveData(query, database, database.queryExecutor, tables, 3);
        }

        // The package branch: the same three shapes as above, filtered by packageName and using
        // int tags 2, 1 and 0.
        if (search.length() == 0) {
            final SqlQuery query = new SqlQuery("SELECT id,type,subType,packageName,isRead,isMark,time FROM RecordEntity WHERE packageName = ? ORDER BY time DESC",
                    new TypeArgs(value, 6));
            final String[] tables = new String[]{"RecordEntity"};
            return new RecordLiveData(query, database, database.queryExecutor, tables, 2);
        }

        // Same FTS path as the type branch, with the package name as the first bound value.
        if (matchQuery != null) {
            final RawQuery rawQuery = new RawQuery("SELECT r.id,r.type,r.subType,r.packageName,r.isRead,r.isMark,r.time\nFROM RecordEntity r\nJOIN RecordEntityFts ON RecordEntityFts.rowid = r.id\nWHERE r.packageName = ?\n  AND RecordEntityFts MATCH ?\nORDER BY r.time DESC",
                    2, new String[]{value, matchQuery});
            TreeMap pool = PooledQuery.queryPool;
            final PooledQuery pooledQuery = com.bumptech.glide.u6e6u6d6u6e2.ۦۖۤ(rawQuery);
            final String sql = pooledQuery.getSql();
            final SqlQuery sourceQuery = new SqlQuery(sql, new BindLambda(18, pooledQuery));
            final SqlQuery query = new SqlQuery(sql, new QueryBinder(sourceQuery, 1));
            final String[] tables = new String[]{"RecordEntity"};
            return new RecordLiveData(query, database, database.queryExecutor, tables, 1);
        }

        // Substring fallback for the package filter; both search strings are checked with OR.
        final SqlQuery query = new SqlQuery("\n        SELECT id,type,subType,packageName,isRead,isMark,time\n        FROM RecordEntity\n        WHERE packageName = ?\n          AND (\n            instr(record, ?) > 0\n            OR instr(record, ?) > 0\n          )\n        ORDER BY time DESC\n        ",
                new SearchArgs(value, altSearch, search, 0));
        final String[] tables = new String[]{"RecordEntity"};
        return new RecordLiveData(query, database, database.queryExecutor, tables, 0);
    }

    /**
     * The constructor parameters are not in field order: the second is the search text, the fourth
     * is the filter value, the fifth is the FTS query and the sixth is the alternative search
     * text.
     */
    public RecordQueryTask(boolean z, String str, RecordDetailViewModel recordDetailViewModel, String str2, String str3, String str4) {
        this.byType = z;
        this.searchText = str;
        this.viewModel = recordDetailViewModel;
        this.selectedValue = str2;
        this.ftsQuery = str3;
        this.altSearchText = str4;
    }
}
