/*
 * Shows one stored record. onCreate wires the toolbar, registers the row binder, attaches the
 * adapter and observes the view model's details, then loads the record by id on the IO dispatcher.
 * A found record sets the title to its sub-type, fills the editor with its JSON and passes the
 * decoded Record to buildDetails. The result of buildDetails comes back through the details
 * observer. applyUpdate copies pendingItem into the editor only while hasPendingUpdate is set.
 */
package me.galriZo.feature.record.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.Record
import app.model.UpdateEvent
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityRecordDetailBinding
import record.RecordDetailViewModel
import record.RecordDetailViewModel.Companion.buildDetails
import recorddetail.RecordDetailHolder
import recordui.DetailProviderSupplier
import recordui.RecordDetailCallback

/**
 * One record (extras PACKAGE_NAME, RECORD_ID): its labelled values; a tapped value is shown in
 * the editor, which first holds the record's JSON.
 */
class RecordDetailActivity : BaseActivity() {
    lateinit var binding: ActivityRecordDetailBinding
    /**
     * Created on first access from three suppliers over this activity: kind 1 gives the store,
     * kind 0 the factory and kind 2 the creation extras.
     */
    @Suppress("UNCHECKED_CAST")
    val recordViewModel by ViewModelLazy(
        RecordDetailViewModel::class,
        DetailProviderSupplier(this, 1) as () -> ViewModelStore,
        DetailProviderSupplier(this, 0) as () -> ViewModelProvider.Factory,
        DetailProviderSupplier(this, 2) as () -> CreationExtras
    )
    val recordListState = MultiTypeAdapter()
    /**
     * pendingItem is the value applyUpdate writes; hasPendingUpdate says whether that value is
     * still to be applied.
     */
    var pendingItem: String? = null
    var hasPendingUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.subtitle = intent.getStringExtra("PACKAGE_NAME")
        recordListState.register(UpdateEvent::class.java, RecordDetailHolder(RecordDetailCallback(this, 1)))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = recordListState
        recordViewModel.details.observe(this) { RecordDetailCallback(this, 0).invoke(it) }
        // Without a RECORD_ID extra the id is 0.
        val id = intent.getIntExtra("RECORD_ID", 0)
        lifecycleScope.launch {
            // The lookup runs off the main thread; a missing record ends the coroutine, leaving
            // title, editor and list unchanged.
            val entity = withContext(Dispatchers.IO) { recordViewModel.recordDao.getById(id) } ?: return@launch
            supportActionBar?.title = entity.subType
            binding.editor.setText(entity.record)
            recordViewModel.buildDetails(Json.decodeFromString(Record.serializer(), entity.record))
        }
    }

    /** Shows the tapped value in the editor. */
    fun applyUpdate() {
        // Clearing the flag first makes each pending value apply once, so a second call without a
        // new value does nothing.
        if (hasPendingUpdate) {
            hasPendingUpdate = false
            binding.editor.setText(pendingItem)
        }
    }
}
