package update

import app.jobs.SuspendTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LatestReleaseJob {
    suspend fun fetchLatestRelease(): JSONObject? {
        return try {
            // The SuspendTask context element carries the request; the result is cast to String?
            // and null means no body.
            val body = withContext(
                Dispatchers.IO,
                SuspendTask(1, "https://api.github.com/repos/sample-owner/sample-project/releases/latest", null)
            ) as String?
            if (body != null) {
                JSONObject(body)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    suspend fun isPositive(value: Int): Boolean = value > 0
}
