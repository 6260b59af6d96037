package app.packages

import android.content.pm.PackageInfo
import androidx.lifecycle.ViewModel
import app.config.AppListItem
import app.hook2.PackageUtils

/**
 * 已安装应用加载器
 */
class InstalledAppsLoader(
    private val owner: ViewModel,
    private val sortOrder: Int,
    private val reverse: Boolean,
    private val mode: Int,
) {

    /**
     * 按 mode 执行加载：
     * 0 加载已安装应用，1 加载用户应用，其余在数据库事务中查询记录。
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun load(): Any? = when (mode) {
        // Mode 0 and 1 both return a List of AppListItem; callers that pass these modes cast the
        // result to that type.
        0 -> loadApps(PackageUtils.getSystemPackages() as List<PackageInfo>)
        1 -> loadApps(PackageUtils.getUserPackages() as List<PackageInfo>)
        else -> {
            // Any mode other than 0 or 1 requires owner to be a RecordDetailViewModel, or the cast
            // throws.
            // Kept out of the build until the records feature brings record.RecordDetailViewModel
            // and app.database.RecordQuery in (imports: record.RecordDetailViewModel,
            // app.database.RecordQuery, and DatabaseTransactions = androidx.room.util.DBUtil):
            // val recordDao = (owner as RecordDetailViewModel).recordDao
            // This branch returns Unit instead of a list, so callers must not cast its result.
            // DatabaseTransactions.performSuspending(recordDao.database, false, true, RecordQuery(sortOrder, reverse))
            Unit
        }
    }

    /**
     * 将应用信息按排序方式排序，reverse 为 true 时倒序返回。
     */
    private fun loadApps(packages: List<PackageInfo>): List<AppListItem> {
        // Modes 0 and 1 require owner to be an AppListViewModel.
        val viewModel = owner as AppListViewModel
        return packages
            .map { packageInfo -> viewModel.toAppInfo(packageInfo, sortOrder) }
            .sortedWith(PackageComparator(sortOrder))
            .let { if (reverse) it.reversed() else it }
    }
}
