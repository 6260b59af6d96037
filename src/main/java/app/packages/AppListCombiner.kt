/*
 * Builds the app lists for AppListViewModel: it loads user and system packages in parallel on the
 * IO dispatcher, publishes both lists and starts filtering by the current search query. For a
 * nonzero sortOrder it then reloads both lists from the view model and overwrites them.
 */
package app.packages

import androidx.lifecycle.viewModelScope
import app.config.AppListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 已安装应用列表合并器
 */
class AppListCombiner(
    private val viewModel: AppListViewModel,
    private val sortOrder: Int,
    private val reverse: Boolean,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun combine(scope: CoroutineScope) {
        // 并行加载用户应用和已安装应用
        val userDeferred = scope.async(Dispatchers.IO) {
            // Mode 1 reads the user packages, which the loader maps and sorts.
            InstalledAppsLoader(viewModel, sortOrder, reverse, 1).load()
        }
        val installedDeferred = scope.async(Dispatchers.IO) {
            // Mode 0 reads the system packages, which end up in installedApps.
            InstalledAppsLoader(viewModel, sortOrder, reverse, 0).load()
        }
        // The cast holds because modes 1 and 0 always return a List of AppListItem.
        val userApps = userDeferred.await() as List<AppListItem>
        val installedApps = installedDeferred.await() as List<AppListItem>
        viewModel.userApps.value = userApps
        viewModel.installedApps.value = installedApps

        // 按当前搜索词过滤
        val query = viewModel.searchQuery.value!!
        // Filtering is launched but not awaited, so it runs on the lists just published.
        viewModel.viewModelScope.launch { viewModel.filterApps(query) }

        if (sortOrder == 0) {
            return
        }

        // 非默认排序：再次加载用户应用和已安装应用，然后写回 viewModel
        val sortedUserDeferred = scope.async(Dispatchers.IO) { viewModel.loadSortedUserApps(sortOrder) }
        val sortedInstalledDeferred = scope.async(Dispatchers.IO) { viewModel.loadSortedInstalledApps(sortOrder) }
        val sortedUserApps = sortedUserDeferred.await()
        val sortedInstalledApps = sortedInstalledDeferred.await()
        // These replace the earlier lists, and the filter started above does not run again.
        viewModel.userApps.value = sortedUserApps
        viewModel.installedApps.value = sortedInstalledApps
    }
}
