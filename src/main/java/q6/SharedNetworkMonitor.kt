/*
 * Every field is a mutable singleton value with no synchronization of its own; lock is the object
 * offered for callers to synchronize on.
 */
package q6

import android.net.ConnectivityManager

/** WorkManager's shared network callback (package-private there) as TaskRunner kind 11 uses it. */
object SharedNetworkMonitor {
    @JvmField val lock = Any()
    @JvmField val listeners = LinkedHashMap<Any?, Any?>()
    @JvmField val callback = ConnectivityManager.NetworkCallback()
    @JvmField var registered = false
    @JvmField var lastState: Any? = null
    @JvmField var available = false
}
