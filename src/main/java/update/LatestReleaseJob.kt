/*
 * Fetches release metadata as JSON from a URL read from settings, using a built-in default when
 * the preference is absent.
 */
package update

import app.system.PackageManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

class LatestReleaseJob {
    suspend fun fetchLatestRelease(): JSONObject? {
        return try {
            // The body is read as UTF-8; any failure while reading it returns null.
            val url = PackageManagerHolder.getSettings().prefs.getString("releaseUrl", "https://api.github.com/repos/sample-owner/sample-project/releases/latest")!!
            // The stream is opened and read on the IO dispatcher, not on the caller's thread.
            val body = withContext(Dispatchers.IO) { String(URL(url).openStream().use { it.readBytes() }, Charsets.UTF_8) }
            JSONObject(body)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Zero and negative values give false.
     */
    suspend fun isPositive(value: Int): Boolean = value > 0
}
