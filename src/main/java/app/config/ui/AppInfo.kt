/*
 * Holds an app's name, package name and version name, each nullable.
 */
package app.config.ui

data class AppInfo(
    val appName: String?,
    val packageName: String?,
    val versionName: String?,
)
