/*
 * Builds one of three objects over the same database, chosen by the index fixed at construction,
 * and each invoke() call creates a new object.
 */
package app.data.db;

import me.galriZo.data.local.db.AppDatabase_Impl;

import app.ui2.AppDao;
import app.ui2.OperationKind;
import app.ui2.RecordDao;

import function.Function0;

public final class DaoProvider implements Function0 {

    public final int index;

    public final AppDatabase_Impl database;

    public DaoProvider(AppDatabase_Impl appDatabase_impl, int i) {
        this.index = i;
        this.database = appDatabase_impl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new OperationKind(this.database);
            case 1:
                return new RecordDao(this.database);
            // Any index other than 0 or 1, negative ones included, yields an AppDao.
            default:
                return new AppDao(this.database);
        }
    }
}
