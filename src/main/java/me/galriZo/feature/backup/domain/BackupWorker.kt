package me.galriZo.feature.backup.domain

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.config2.AppConfig
import app.config2.CollectionConfig
import app.config2.ExtensionConfigEntity
import app.system.PackageManagerHolder
import app.viewmodel.TemplateViewModel
import backup.backupFolder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import me.galriZo.data.local.db.AppDatabase
import remote.WebDavAccess
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** The automatic backup: input LOCAL backs up to the local folder, CLOUD to the WebDAV server. */
class BackupWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = try {
        if (inputData.getBoolean("LOCAL", false)) backupToLocal(applicationContext)
        if (inputData.getBoolean("CLOUD", false)) backupToCloud(applicationContext)
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }
}

/** Enqueues the automatic backups the settings ask for and keeps their work ids in the view model. */
fun enqueueAutoBackup(model: TemplateViewModel) {
    val context = model.getApplication<android.app.Application>()
    val settings = PackageManagerHolder.getSettings()
    if (settings.autoLocalBackup) {
        val id = UUID.randomUUID()
        val request = OneTimeWorkRequest.Builder(BackupWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setId(id).setInputData(workDataOf("LOCAL" to true)).build()
        WorkManager.getInstance(context).enqueue(request)
        model.uuidHolder.set(id)
    }
    if (settings.autoCloudBackup) {
        val id = UUID.randomUUID()
        val request = OneTimeWorkRequest.Builder(BackupWorker::class.java)
            .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
            .setId(id).setInputData(workDataOf("CLOUD" to true))
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
        WorkManager.getInstance(context).enqueue(request)
        model.uuidHolder2.set(id)
    }
}

private fun backupName() = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(Date()) + ".shbackup"

/** The backup file: configs, extensions and collections as the zip entries ConfigSyncAction reads. */
fun makeBackup(context: Context): ByteArray {
    val db = AppDatabase.LEGACY_CONVERTER.getInstance(context)
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use { zip ->
        fun entry(name: String, json: String) {
            zip.putNextEntry(ZipEntry(name))
            zip.write(json.toByteArray())
            zip.closeEntry()
        }
        entry("custom_config.json", Json.encodeToString(ListSerializer(AppConfig.serializer()), db.appDao().all))
        entry("extension_config.json", Json.encodeToString(ListSerializer(ExtensionConfigEntity.serializer()), db.extensionDao().all))
        entry("collection_config.json", Json.encodeToString(ListSerializer(CollectionConfig.serializer()), db.configDao().all))
    }
    return out.toByteArray()
}

/** Writes a backup into GalriZo/Backups of the chosen folder. */
fun backupToLocal(context: Context) {
    val dir = backupFolder(context) ?: throw IOException("no backup folder")
    val file = dir.createFile("application/octet-stream", backupName()) ?: throw IOException("cannot create backup")
    context.contentResolver.openOutputStream(file.uri)!!.use { it.write(makeBackup(context)) }
}

/** Uploads a backup into GalriZo/Backups/ of the WebDAV server. */
fun backupToCloud(context: Context) {
    val client = WebDavAccess.client() ?: throw IOException("no WebDAV server")
    val url = PackageManagerHolder.getSettings().webDavUrl
    for (dir in listOf("GalriZo/", "GalriZo/Backups/")) {
        if (!client.exists(url + dir)) client.createDirectory(url + dir)
    }
    client.put(url + "GalriZo/Backups/" + backupName(), makeBackup(context))
}

/**
 * Restores a backup: the configs, extensions and collections in the database are replaced by the
 * backup's. Every entry is read before the database is touched.
 */
fun restoreBackup(context: Context, input: InputStream) {
    var apps = emptyList<AppConfig>()
    var extensions = emptyList<ExtensionConfigEntity>()
    var collections = emptyList<CollectionConfig>()
    ZipInputStream(input).use {
        while (true) {
            val entry = it.nextEntry ?: break
            val text = it.readBytes().decodeToString()
            when (entry.name) {
                "custom_config.json" -> apps = Json.decodeFromString(ListSerializer(AppConfig.serializer()), text)
                "extension_config.json" -> extensions = Json.decodeFromString(ListSerializer(ExtensionConfigEntity.serializer()), text)
                "collection_config.json" -> collections = Json.decodeFromString(ListSerializer(CollectionConfig.serializer()), text)
            }
        }
    }
    val db = AppDatabase.LEGACY_CONVERTER.getInstance(context)
    db.runInTransaction {
        db.appDao().run { delete(*all.toTypedArray()); apps.forEach { insert(it) } }
        db.extensionDao().run { delete(*all.toTypedArray()); extensions.forEach { insert(it) } }
        db.configDao().run { delete(*all.toTypedArray()); collections.forEach { insert(it) } }
    }
}
