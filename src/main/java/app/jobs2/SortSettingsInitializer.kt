/*
 * Bundles many unrelated zero-argument actions into one function object: the id given at
 * construction picks a branch in invoke, and value is cast to the type that branch expects, so a
 * mismatched pairing fails with a ClassCastException only when invoked. Any id outside 0 to 16
 * falls through to the cache-node branch.
 */
package app.jobs2

import android.app.job.JobScheduler
import android.os.Build
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.applist.AppListFragment
import app.bridge.ConfigDatabase
import app.bridge.DatabaseConfig
import app.cache.CacheNodes
import app.cache.CacheSource
import app.cache.node.CacheNode
import app.callbacks.HelperCallback
import app.collections.ArrayCursor
import app.common.DensityUtils
import app.common.TransactionRunner
import app.concurrent.TaskScope
import app.ui2.RecordTypeConverter
import app.hook.dispatch.HookerWrapper
import app.hook.dispatch.LifecycleHookObserver
import app.hook2.ExtensionSettings
import app.node.Node
import app.node.NodeImpl
import app.queries.QueryBlock
import app.scheduler.JobSchedulerProvider
import app.scheduler.PageFetcher
import app.scope.ScopeJobs
import app.tasks.TaskOwner
import app.util.LazyValue
import app.wrap.TypedWrapper
import java.io.File
import me.galriZo.data.local.db.RecordDatabase_Impl
import me.galriZo.feature.applist.ui.AppListActivity
import me.galriZo.feature.extension.ui.DisableDialogFragment
import me.galriZo.feature.extension.ui.ExitFragment
import me.galriZo.feature.extension.ui.FileMonitorFragment
import me.galriZo.feature.extension.ui.RecordSettingsFragment
import me.galriZo.feature.main.ui.MainActivity
import me.galrizo.lite.R

class SortSettingsInitializer(
    private val id: Int,
    private val value: Any?
) : () -> Any? {

    /**
     * Always selects branch 11 with the node as value; extra is not stored.
     */
    constructor(node: Node, extra: Long) : this(11, node)

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val state = value as WorkRuntime
                val database = state.database
                val context = state.context
                // On API level 34 and above, all jobs are first cancelled through
                // JobSchedulerProvider; the per-job cancel loop below runs on every level.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerProvider.forContext(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = PageFetcher.pendingJobs(context, jobScheduler)
                // A null job list skips the loop; the scheduler is cast as nullable because
                // getSystemService may return null.
                pendingJobs?.forEach { jobInfo ->
                    PageFetcher.cancel(jobScheduler, jobInfo.id)
                }

                (TransactionRunner.run(database.workSpecDao().db, false, true, QueryBlock(29)) as Number).toInt()
                // Runs only after the scheduled jobs are cancelled and the transaction above has
                // run.
                PageRepository.update(state.workSpecId, database, state.input)
                return Unit
            }
            1 -> return value
            // Branches 2 to 5 differ only in the fragment type that is cast before scrolling its
            // view.
            2 -> return DensityUtils.scrollTo((value as DisableDialogFragment).requireView())
            3 -> return DensityUtils.scrollTo((value as ExitFragment).requireView())
            4 -> return DensityUtils.scrollTo((value as FileMonitorFragment).requireView())
            5 -> return DensityUtils.scrollTo((value as RecordSettingsFragment).requireView())
            6 -> {
                val job = (value as TaskOwner).job
                // A null job means nothing is cancelled; cancel is given no cause.
                job?.cancel(null)
                return Unit
            }
            7 -> {
                val impl = value as RecordDatabase_Impl
                return RecordTypeConverter(impl)
            }
            8 -> {
                val owner = value as HookerWrapper
                // Each invoke registers a new observer instance, so running this branch twice adds
                // two observers.
                owner.lifecycle.addObserver(LifecycleHookObserver(0, owner))
                return Unit
            }
            9 -> {
                val values = value as Array<Any?>
                return ArrayCursor(0, values)
            }
            10 -> return MainActivity.getAdapter(value as MainActivity)
            11 -> {
                value as NodeImpl
                throw NullPointerException()
            }
            12 -> return ScopeJobs.jobOf((value as TaskScope).context())
            13 -> {
                val activity = value as AppListActivity
                return ExtensionSettings(activity)
            }
            14 -> {
                // If the layout has no view with that id, the cast to a non-null
                // SwipeRefreshLayout throws.
                val view = (value as AppListFragment).requireView().findViewById<View>(R.id.swipeRefreshLayout)
                return view as SwipeRefreshLayout
            }
            15 -> {
                val holder = (value as TypedWrapper).position
                // Yields null when the packed value is the unspecified marker or NaN.
                val current = holder.getValue() as LazyValue
                // 9205357640488583168L is the packed "unspecified" value
                return if (current.value == 9205357640488583168L || LazyValue.isNaN(current.value)) null else throw NullPointerException()
            }
            16 -> {
                val info = value as DatabaseConfig
                val config = info.store
                val name = info.name
                // The no-backup directory is used only for a named config with useNoBackup set;
                // otherwise the name is passed unchanged, and it may be null.
                val db = if (name != null && info.useNoBackup) {
                    val file = File(info.context.getNoBackupFilesDir(), name)
                    ConfigDatabase(info.context, file.getAbsolutePath(), HelperCallback(20), config, info.callback)
                } else {
                    ConfigDatabase(info.context, info.name, HelperCallback(20), config, info.callback)
                }
                // Write-ahead logging is set from the config flag after construction.
                db.setWriteAheadLoggingEnabled(info.writeAheadLogging)
                return db
            }
            else -> return CacheNodes.create((value as CacheSource).read()) as CacheNode
        }
    }
}
