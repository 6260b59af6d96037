package app.packages

import app.config.AppListItem

/** Order of the app picker's lists: 0 app name, 1 package name, 2 installed time, else target API. */
class PackageComparator(private val sortOrder: Int) : Comparator<AppListItem> {
    override fun compare(a: AppListItem, b: AppListItem) = when (sortOrder) {
        0 -> a.name.compareTo(b.name, true)
        1 -> a.packageName.compareTo(b.packageName)
        2 -> a.installedTime.compareTo(b.installedTime)
        else -> a.targetApi.compareTo(b.targetApi)
    }
}
