package me.galriZo.core.base

import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.RecordEntity
import app.hook2.ExtensionSettings
import app.hook2.ToastUtils
import app.system.PackageManagerHolder
import app.ui.ActivityProvider
import app.ui.ClickRouter
import app.ui.PollingTask
import app.ui.ScrollToLastListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.galriZo.data.local.db.RecordDatabase
import me.galriZo.databinding.LayoutImageViewBinding
import me.galriZo.databinding.WindowFloatBinding
import me.galrizo.lite.R
import java.util.Collections

/** Base of the app's activities; it hosts the floating window that prints records as they arrive. */
open class BaseActivity : AppCompatActivity() {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** True while no float window is open; PollingTask stops when it is set. */
    @JvmField
    var dismissFloat = true
    var pausePrint = false
    val mAdapter = FloatRecordAdapter()

    @Suppress("UNCHECKED_CAST")
    val floatBinding by lazy(ActivityProvider(this, 1) as () -> WindowFloatBinding)

    @Suppress("UNCHECKED_CAST")
    val miniBinding by lazy(ActivityProvider(this, 0) as () -> LayoutImageViewBinding)
    private val newRecords: MutableList<RecordEntity> = Collections.synchronizedList(ArrayList())
    @Volatile
    private var lastRecordId = -1
    @Volatile
    private var reading = false

    private val overlayPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Settings.canDrawOverlays(this)) {
            showPrintFloat()
        } else {
            ToastUtils.show(this, getString(R.string.float_window_require_permission_failed))
        }
    }

    /** Opens the float window, asking for the overlay permission first when it is not granted. */
    fun requestPrintFloat() {
        if (Settings.canDrawOverlays(this)) {
            showPrintFloat()
        } else {
            overlayPermission.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
        }
    }

    fun showPrintFloat() {
        if (!dismissFloat) return
        setFloatOpen(true)
        // The first read only takes the newest id, so the window prints what is inserted from now on.
        lastRecordId = -1
        windowManager.addView(floatBinding.root, floatParams())
        handler.post(PollingTask(this))
    }

    fun closeFloat() {
        if (dismissFloat) return
        setFloatOpen(false)
        handler.removeCallbacksAndMessages(null)
        for (view in listOf(floatBinding.root, miniBinding.root)) {
            if (view.parent != null) windowManager.removeView(view)
        }
    }

    /** The float menu item's check and its stored setting (property 7) follow whether the window is open. */
    private fun setFloatOpen(open: Boolean) {
        dismissFloat = !open
        val settings = PackageManagerHolder.getSettings()
        settings.`ignore_power_battery$delegate`.setValue(settings, ExtensionSettings.delegatedProperties[7], open)
        invalidateOptionsMenu()
    }

    fun floatParams() = WindowManager.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
    )

    /** Reads the records inserted since the last read into newRecords, off the main thread. */
    fun readFileLogInsert() {
        if (pausePrint || reading) return
        reading = true
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val dao = RecordDatabase.RECORD_CONVERTER.getRecordInstance(this@BaseActivity).recordDao()
                if (lastRecordId < 0) {
                    lastRecordId = dao.maxId()
                } else {
                    val rows = dao.getAfter(lastRecordId)
                    if (rows.isNotEmpty()) lastRecordId = rows.last().id
                    newRecords.addAll(rows)
                }
            } finally {
                reading = false
            }
        }
    }

    /** Moves the records read so far into the float list. */
    fun updateData() {
        if (newRecords.isEmpty()) return
        synchronized(newRecords) {
            mAdapter.records.addAll(newRecords)
            newRecords.clear()
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        closeFloat()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun createFloatBinding(activity: BaseActivity): WindowFloatBinding {
            val binding = WindowFloatBinding.inflate(activity.layoutInflater)
            val recyclerView = ViewCompat.requireViewById<RecyclerView>(binding.root, R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = activity.mAdapter
            activity.mAdapter.registerAdapterDataObserver(ScrollToLastListener(activity, recyclerView))
            ViewCompat.requireViewById<View>(binding.root, R.id.close_window).setOnClickListener(ClickRouter(activity, 0))
            ViewCompat.requireViewById<View>(binding.root, R.id.mini_window).setOnClickListener(ClickRouter(activity, 1))
            val pause = ViewCompat.requireViewById<ImageButton>(binding.root, R.id.pause_print_record)
            pause.setOnClickListener { onImageButtonClick(activity, pause, it) }
            return binding
        }

        /** The minimised window: an icon that a click turns back into the float window. */
        @JvmStatic
        fun createBinding(activity: BaseActivity): LayoutImageViewBinding {
            val binding = LayoutImageViewBinding.inflate(activity.layoutInflater)
            binding.root.setOnClickListener(ClickRouter(activity, 2))
            return binding
        }

        /** close_window */
        @JvmStatic
        fun onPrimaryClick(activity: BaseActivity, view: View) = activity.closeFloat()

        /** mini_window */
        @JvmStatic
        fun onSecondaryClick(activity: BaseActivity, view: View) {
            activity.windowManager.removeView(activity.floatBinding.root)
            activity.windowManager.addView(activity.miniBinding.root, activity.floatParams())
        }

        /** The minimised icon. */
        @JvmStatic
        fun onTertiaryClick(activity: BaseActivity, view: View) {
            activity.windowManager.removeView(activity.miniBinding.root)
            activity.windowManager.addView(activity.floatBinding.root, activity.floatParams())
        }

        /** pause_print_record: pauses or resumes printing, the button shows what a click does next. */
        @JvmStatic
        fun onImageButtonClick(activity: BaseActivity, button: ImageButton, view: View) {
            activity.pausePrint = !activity.pausePrint
            button.setImageResource(if (activity.pausePrint) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
        }
    }
}

/** The float window's rows: one line per record. */
class FloatRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val records = ArrayList<RecordEntity>()

    override fun getItemCount() = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setTextColor(Color.WHITE) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = records[position]
        (holder.itemView as TextView).text = "${record.time} ${record.packageName} ${record.subType}: ${record.record}"
    }
}
