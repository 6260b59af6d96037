/*
 * Runs one of several unrelated coroutine bodies from a single suspend-lambda class, picked by
 * kind and acting on captured. Calling the two-argument function goes through create, which builds
 * a fresh instance with the same kind and captured, and then starts invokeSuspend with a
 * successful Unit result. Each branch rethrows any failure held in result, finishes without
 * suspending and returns a value, which is Unit except for kind 1. Any kind outside 0 to 5 falls
 * to the else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.jobs

import android.annotation.SuppressLint
import android.app.Application
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.config.AppConfigItem2
import app.config.ui.ChooserSheet
import settings.handlers.AppItem
import settings.handlers.PackageFilterSink
import app.hook2.SettingsProvider
import app.state.ItemsState
import app.util.CallbackGroup
import app.viewmodel.ItemsViewModel
import app.viewmodel.TemplateViewModel
import me.galriZo.feature.backup.domain.BackupWorker
import me.galriZo.feature.record.ui.RecordDetailActivity
import me.galriZo.feature.settings.ui.A33PermissionActivity
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several two-argument suspend bodies in one class; [kind] selects which one runs
 * and [captured] is the object that body works on.
 */
class SuspendTask(
    val kind: Int,
    val captured: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * The value argument is ignored; only kind and captured carry over, so each call runs on its
     * own new continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendTask(kind, captured, completion as Continuation<Any?>)
    }

    /**
     * p2 must be a Continuation or the cast throws ClassCastException; p1 reaches only create,
     * which drops it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = create(p1, p2 as Continuation<*>) as SuspendTask
        return continuation.invokeSuspend(Result.success(Unit))
    }

    @SuppressLint("RestrictedApi")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kind 0 only checks result and returns Unit.
        when (kind) {
            0 -> {
                result.getOrThrow()
                return Unit
            }

            // Kind 1 expects captured to be the URL text as a String.
            1 -> {
                val urlText = captured as String
                result.getOrThrow()
                // Any Throwable, such as a malformed URL or a read error, gives null instead of
                // propagating.
                return try {
                    val url = URL(urlText)
                    val charset = Charsets.UTF_8

                    // use closes the stream even if copying fails; the buffer starts at 8192 bytes
                    // or available(), whichever is larger, so 100 available bytes still give 8192.
                    val byteArray = url.openStream().use { inputStream ->
                        val buffer = ByteArrayOutputStream(Math.max(8192, inputStream.available()))
                        inputStream.copyTo(buffer)
                        buffer.toByteArray()
                    }
                    // The bytes are always decoded as UTF-8, whatever charset the server declares.
                    String(byteArray, charset)
                } catch (e: Throwable) {
                    null
                }
            }
            2 -> {
                // Kind 2 expects captured to be a TemplateViewModel, whose Application is used for
                // WorkManager.
                val model = captured as TemplateViewModel
                val context = model.getApplication<Application>()
                result.getOrThrow()
                val settings = SettingsProvider.get()
                // The local and cloud flags are checked separately, so both, one or neither backup
                // request may be enqueued.
                if (settings.autoLocalBackup) {
                    val thirdInstance = UUID.randomUUID()
                    val request = OneTimeWorkRequest.Builder(BackupWorker::class.java)
                    // If the expedited quota is used up, the request runs as ordinary work instead
                    // of being rejected.
                    request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    request.setId(thirdInstance)
                    request.setInputData(workDataOf("LOCAL" to true))
                    val workRequest = request.build()
                    WorkManager.getInstance(context).enqueue(workRequest)
                    // The random id is stored only after the request is enqueued.
                    model.uuidHolder.set(thirdInstance)
                }
                val cloudSettings = SettingsProvider.get()
                if (cloudSettings.autoCloudBackup) {
                    val secondInstance = UUID.randomUUID()
                    val request = OneTimeWorkRequest.Builder(BackupWorker::class.java)
                    request.workSpec.`ۦۖۤ` = m6.u6e5u6e1u6ecu6e5(14)
                    request.setId(secondInstance)
                    // The two requests differ in their input key, LOCAL here against CLOUD for the
                    // other.
                    request.setInputData(workDataOf("CLOUD" to true))
                    request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    val workRequest = request.build()
                    WorkManager.getInstance(context).enqueue(workRequest)
                    model.uuidHolder2.set(secondInstance)
                }
                return Unit
            }
            3 -> {
                // Kind 3 requires the model's state value to be an ItemsState, or the cast throws.
                val model = captured as ItemsViewModel
                result.getOrThrow()
                com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۗۙ`(
                    (model.state.value as ItemsState).items,
                    false, true, CallbackGroup(13)
                )
                return Unit
            }
            4 -> {
                // Kind 4 calls reload before notifyChanged on the binding root.
                val activity = captured as RecordDetailActivity
                result.getOrThrow()
                activity.reload()
                activity.binding.root.notifyChanged()
                return Unit
            }
            5 -> {
                val activity = captured as A33PermissionActivity
                result.getOrThrow()
                // Assigned only when the query is non-empty.
                var filteredItems: MutableList<AppItem>
                val query = activity.searchQuery
                // An empty query submits the full app list unfiltered.
                if (query.length == 0) {
                    activity.appListAdapter.submitList(activity.apps)
                } else {
                    val items = activity.apps
                    val filteredList = ArrayList<AppItem>()
                    for (element in items) {
                        // Case-insensitive substring match: the query "cam" keeps "Camera".
                        if (element.name.contains(query, ignoreCase = true)) {
                            filteredList.add(element)
                        }
                    }
                    filteredItems = filteredList
                    activity.appListAdapter.submitList(filteredItems)
                }
                // The progress bar is hidden after every submit, both filtered and unfiltered.
                activity.binding.progressBar.visibility = View.GONE
                return Unit
            }
            else -> {
                result.getOrThrow()
                // Kind 6 and any other unlisted value end up here.
                val destination = ArrayList<AppConfigItem2>()
                val filter = captured as PackageFilterSink
                // The filter's state value must be a TemplateViewModel; each item is wrapped in an
                // AppConfigItem2, keeping its order.
                for (item in (filter.state.value as TemplateViewModel).items.getAll()) {
                    destination.add(AppConfigItem2(item))
                }
                // The sheet is shown on the activity's support fragment manager under the tag
                // "toJS".
                ChooserSheet(destination, 2).show(filter.activity.supportFragmentManager, "toJS")
                return Unit
            }
        }
    }
}
