/*
 * Downloads a zip archive from a URL and loads app, extension and collection settings from it into
 * the HomeActivity's view models. ConfigSyncAction forwards to testHost. testHost fetches the
 * bytes and decodes the known JSON entries into lists, then clears their ids and hands each list
 * on.
 */
package app.backup

import app.home.HomeActivity
import app.system.PackageManagerHolder
import app.config2.AppConfig
import app.config2.CollectionConfig
import app.config2.ExtensionConfigEntity
import app.network.HeaderBuilder
import java.util.zip.ZipInputStream
import kotlinx.serialization.json.decodeFromStream
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

suspend fun ConfigSyncAction(url: String, store: HomeActivity) {
    testHost(url, store)
}

private suspend fun testHost(
    url: String,
    store: HomeActivity
) {
    // The version name and code go to HeaderBuilder, which also runs the request below.
    val requestHeader = HeaderBuilder().apply {
        setHeader(PackageManagerHolder.getInstance().versionName, PackageManagerHolder.getInstance().versionCode)
    }
    val requestParams = emptyMap<String, String>()
    val response = Request.Builder().url(url).get().headers(requestParams.toHeaders()).build()
    val byteArrayInputStream = requestHeader.execute(response) {
        it.byteStream()
    }
    var apps = emptyList<AppConfig>()
    var extensions = emptyList<ExtensionConfigEntity>()
    var collections = emptyList<CollectionConfig>()
    // Entries with other names are skipped. A missing file leaves its list empty, so an empty
    // array is still passed on below.
    ZipInputStream(byteArrayInputStream).use {
        while (true) {
            val entry = it.nextEntry ?: break
            if (entry.name == "custom_config.json") {
                // A malformed custom_config.json throws out of the loop and aborts the sync,
                // unlike the extension file.
                apps = kotlinx.serialization.json.Json.decodeFromStream<List<AppConfig>>(it)
            }
            // A broken extension config is skipped instead of failing the whole sync
            runCatching {
                if (entry.name == "extension_config.json") {
                    extensions = kotlinx.serialization.json.Json.decodeFromStream<List<ExtensionConfigEntity>>(it)
                }
            }
            if (entry.name == "collection_config.json") {
                collections = kotlinx.serialization.json.Json.decodeFromStream<List<CollectionConfig>>(it)
            }
        }
    }
    // Every imported item has its id reset before it is stored, so ids from the archive are not
    // carried over.
    apps.forEach { it.id = 0 }
    extensions.forEach { it.resetId() }
    collections.forEach { it.id = 0 }
    store.viewModel.setApps(*apps.toTypedArray())
    store.viewModel.setExtensions(*extensions.toTypedArray())
    store.collectionViewModel.prefetch(*collections.toTypedArray())
}
