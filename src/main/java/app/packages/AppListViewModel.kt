package app.packages

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppListItem
import app.hook2.PackageUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** Installed apps of the app picker: user and system lists, the search query and what it keeps. */
class AppListViewModel : ViewModel() {
    val userApps = MutableLiveData<List<AppListItem>>(emptyList())
    val installedApps = MutableLiveData<List<AppListItem>>(emptyList())
    val searchQuery = MutableLiveData("")
    val filteredUserApps = MutableLiveData<List<AppListItem>>()
    val filteredInstalledApps = MutableLiveData<List<AppListItem>>()
    val sortChanges = MutableLiveData<Int>()
    private var reverse = false

    fun updateSort(sortOrder: Int, reverse: Boolean) {
        this.reverse = reverse
        viewModelScope.launch {
            AppListCombiner(this@AppListViewModel, sortOrder, reverse).combine(this)
            sortChanges.value = sortOrder
        }
    }

    fun updateFilter(query: String) {
        searchQuery.value = query
        filterApps(query)
    }

    fun filterApps(query: String) {
        val keep = { app: AppListItem -> app.name.contains(query, true) || app.packageName.contains(query, true) }
        filteredUserApps.value = userApps.value!!.filter(keep)
        filteredInstalledApps.value = installedApps.value!!.filter(keep)
    }

    fun toAppInfo(info: PackageInfo, sortOrder: Int) = AppListItem(
        PackageUtils.getAppLabel(info.packageName),
        info.packageName,
        info.versionName.orEmpty(),
        PackageInfoCompat.getLongVersionCode(info).toString(),
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(info.firstInstallTime)),
        info.applicationInfo?.targetSdkVersion ?: 0,
    )

    @Suppress("UNCHECKED_CAST")
    suspend fun loadSortedUserApps(sortOrder: Int) =
        InstalledAppsLoader(this, sortOrder, reverse, 1).load() as List<AppListItem>

    @Suppress("UNCHECKED_CAST")
    suspend fun loadSortedInstalledApps(sortOrder: Int) =
        InstalledAppsLoader(this, sortOrder, reverse, 0).load() as List<AppListItem>
}
