package app.network

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/** Sends a request with the app's version in its headers. */
class HeaderBuilder {
    private val headers = LinkedHashMap<String, String>()

    fun setHeader(versionName: String?, versionCode: Int) {
        headers["versionName"] = versionName.orEmpty()
        headers["versionCode"] = versionCode.toString()
    }

    /** Runs [request]; [read] gets the body of a successful response. */
    fun <T> execute(request: Request, read: (ResponseBody) -> T): T {
        val builder = request.newBuilder()
        headers.forEach { (name, value) -> builder.header(name, value) }
        val response = OkHttpClient().newCall(builder.build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IllegalStateException("HTTP " + response.code)
        }
        return read(response.body!!)
    }
}
