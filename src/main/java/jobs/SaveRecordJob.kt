package jobs

import android.net.Uri
import app.config2.RecordEntity
import app.config2.RecordEntitySerializer
import app.loading.LoadingDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import me.galriZo.feature.record.ui.RecordActivity

/**
 * Writes the marked records of the activity's package to the chosen file as a JSON list of
 * RecordEntity, then closes the progress dialog.
 */
class SaveRecordJob(
    private val activity: RecordActivity,
    private val uri: Uri,
    private val dialog: LoadingDialog,
    completion: Continuation<*>?,
    flags: Int
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val records = activity.recordViewModel.recordDao.getMarked(activity.targetPackage)
            val text = Json.encodeToString(ListSerializer(RecordEntitySerializer.INSTANCE as KSerializer<RecordEntity>), records)
            activity.contentResolver.openOutputStream(uri)!!.use { it.write(text.toByteArray()) }
        } finally {
            withContext(Dispatchers.Main) { dialog.dismiss() }
        }
    }
}
