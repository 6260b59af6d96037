/*
 * Runs the update check. It returns early on no payload, no name, or a name equal to this build's
 * version. Otherwise it builds the message from the release body and shows a dialog whose confirm
 * button opens html_url.
 */
package update

import android.content.Intent
import android.net.Uri
import dialog.DialogUtils
import me.galriZo.feature.main.ui.MainActivity
import me.galrizo.lite.BuildConfig
import me.galrizo.lite.R
import org.json.JSONObject

/** Fetches the latest release info and, when it names another version, shows the update dialog. */
suspend fun showUpdateDialog(activity: MainActivity) {
    // A null payload ends the check without any dialog.
    val payload: JSONObject = LatestReleaseJob().fetchLatestRelease() ?: return

    val latestVersion = payload.optString("name")
    if (latestVersion.isEmpty()) return
    // Compared as plain strings, so any other name, older ones included, shows the dialog.
    if (latestVersion == BuildConfig.VERSION_NAME) return

    val detail = payload.optString("body")
    // Only the text after the first marker is shown; the marker is four characters long, hence the
    // +4.
    val startIndex = detail.indexOf("更新记录")

    val content = if (startIndex != -1) {
        // Example: with the marker at index 6, the text from index 10 on is kept, then trimmed.
        detail.substring(startIndex + 4)
    } else {
        detail
    }.trim()

    // A body that is blank after trimming falls back to the default message.
    val message = content.ifEmpty { activity.getString(R.string.main_update_default_message) }
    // The title is the version-update string with the release name appended directly; cancel runs
    // an empty action.
    DialogUtils.createDialog(
        activity,
        "${activity.getString(R.string.main_version_update)}$latestVersion",
        message,
        activity.getString(R.string.main_go_upgrade),
        { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payload.optString("html_url")))) },
        activity.getString(R.string.dialog_cancel),
        {},
    ).show()
}
