/*
 * Builds the permission screen's app list. Packages of the stored scope become AppItems, marked
 * selected when their package is in selectedPackages. They are sorted and stored in activity.apps,
 * and only then does it switch to the main dispatcher to fill the list and hide the progress bar.
 */
package me.galriZo.feature.settings.ui

import android.content.pm.PackageInfo
import android.view.View
import app.hook2.PackageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.handlers.AppItem

/**
 * Reads the apps of the stored scope (0 user, 1 system, 2 all) in the stored order into the
 * activity's list, then shows those whose name holds the query (SuspendTask kind 5's body).
 */
suspend fun loadApps(activity: A33PermissionActivity) {
    val settings = activity.extensionSettings
    val packageManager = PackageUtils.getPackageManager()
    @Suppress("UNCHECKED_CAST")
    val packages = when (settings.sortScope) {
        0 -> PackageUtils.getUserPackages()
        1 -> PackageUtils.getSystemPackages()
        else -> packageManager.getInstalledPackages(0)
    } as List<PackageInfo>
    val items = packages.map {
        // Without applicationInfo the name becomes the text null, since toString runs on the null
        // label.
        AppItem(
            it.packageName in activity.selectedPackages,
            it.packageName,
            it.applicationInfo?.loadLabel(packageManager).toString(),
            it.firstInstallTime.toString(),
        )
    }
    // Install time sorts numerically by parsing the stored string back to a Long, so 9 comes
    // before 10, unlike a string sort; names sort ignoring case.
    val sorted = when (settings.sortMode) {
        0 -> items.sortedBy { it.name.lowercase() }
        1 -> items.sortedBy { it.packageName }
        else -> items.sortedBy { it.installedTime.toLong() }
    }
    activity.apps = (if (settings.reverseSort) sorted.reversed() else sorted).toMutableList()
    withContext(Dispatchers.Main) {
        // The query is read on the main thread, and an empty one submits every app.
        val query = activity.searchQuery
        activity.appListAdapter.submitList(
            if (query.isEmpty()) activity.apps else activity.apps.filter { it.name.contains(query, ignoreCase = true) }
        )
        activity.binding.progressBar.visibility = View.GONE
    }
}
