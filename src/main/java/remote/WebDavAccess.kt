/*
 * Builds a new client on every call, reading URL, user and password from the current settings.
 */
package remote

import app.system.PackageManagerHolder
import com.thegrizzlylabs.sardineandroid.Sardine
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine

/** The WebDAV server of the backup settings. */
object WebDavAccess {
    /** A client with the stored user and password, or null while no server URL is set. */
    @JvmStatic
    fun client(): Sardine? {
        val settings = PackageManagerHolder.getSettings()
        if (settings.webDavUrl.isEmpty()) return null
        // Sardine takes the full URL with each request, so the client carries only the
        // credentials.
        return OkHttpSardine().apply { setCredentials(settings.webDavUser, settings.webDavPassword) }
    }
}
