package me.galriZo.feature.record.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.hook.dispatch.DialogActionHandler
import app.loading.LoadingDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.materialswitch.MaterialSwitch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityRecordBinding
import me.galrizo.lite.R
import model.RecordItem
import record.RecordQueryTask
import record.RecordViewModel
import recordlist.RecordAdapter
import recordui.RecordExportListener
import recordui.RecordItemActionHandler
import recordui.RecordProviderSupplier
import recordui.SwipeDeleteCallback
import recordviewmodel.RecordDetailViewModelTask

/**
 * The records one app's hooks wrote (extra PACKAGE_NAME), newest first: search, swipe or tap to
 * delete, mark, export the marked ones, pull to refresh; a tap opens RecordDetailActivity.
 */
class RecordActivity : BaseActivity() {
    lateinit var binding: ActivityRecordBinding
    @Suppress("UNCHECKED_CAST")
    val recordViewModel by ViewModelLazy(
        RecordViewModel::class,
        RecordProviderSupplier(this, 1) as () -> ViewModelStore,
        RecordProviderSupplier(this, 0) as () -> ViewModelProvider.Factory,
        RecordProviderSupplier(this, 2) as () -> CreationExtras
    )
    var targetPackage = ""
    val isGlobal = false
    var loadingDialog: LoadingDialog? = null
    private var searchJob: Job? = null

    @JvmField
    val deleteIcon: Lazy<Drawable> = lazy { getDrawable(R.drawable.ic_delete_black_24)!! }

    val adapter by lazy {
        RecordAdapter(
            isGlobal,
            RecordItemActionHandler(this, 0),
            RecordItemActionHandler(this, 1),
            RecordItemActionHandler(this, 2),
            RecordItemActionHandler(this, 3)
        )
    }

    private val exportLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"), RecordExportListener(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        targetPackage = intent.getStringExtra("PACKAGE_NAME") ?: ""
        restoreTitle()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        ItemTouchHelper(SwipeDeleteCallback(this)).attachToRecyclerView(binding.recyclerView)
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }
        adapter.addLoadStateListener {
            if (it.refresh !is LoadState.Loading) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }
        binding.search.setOnClickListener { showSearchDialog() }
        search()
    }

    fun restoreTitle() {
        supportActionBar?.title = getString(R.string.record_title)
        supportActionBar?.subtitle = targetPackage
    }

    /** Mark or unmark the record. */
    fun handleRecordItem(item: RecordItem) {
        recordViewModel.viewModelScope.launch(
            Dispatchers.IO, block = RecordDetailViewModelTask(recordViewModel, item.id, null, if (item.isMark) 3 else 2)
        )
    }

    private fun showSearchDialog() {
        val editText = EditText(this).apply { setText(recordViewModel.searchText.value) }
        val button = MaterialSwitch(this).apply {
            setText(R.string.record_search_advanced)
            isChecked = recordViewModel.advancedSearch.value
        }
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(editText)
            addView(button)
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.record_search_title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> DialogActionHandler(this, editText, button, 12)(dialog) }
            .show()
    }

    /** Builds the record query from the search text and collects the paged results for the list. */
    fun search() {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            val keyword = recordViewModel.searchText.value.trim()
            // JSON encoding escapes quotes, backslashes and control characters, then the outer
            // quotes are removed: a"b becomes a\"b.
            val quotedKeyword = Json.encodeToString(String.serializer(), keyword)
                .removePrefix("\"").removeSuffix("\"")
            // FTS terms are built only when the keyword is plain words; each word is quoted and
            // all must match.
            val conditions = if (recordViewModel.searchSyntax.containsMatchIn(quotedKeyword)) {
                val terms = recordViewModel.conditionPattern.findAll(quotedKeyword).map { it.value }.toList()
                if (terms.isNotEmpty()) terms.joinToString(" AND ") { "\"$it\"" } else null
            } else {
                null
            }
            // Without advanced search the built conditions are ignored.
            val where = if (recordViewModel.advancedSearch.value) conditions else null
            val sourceFactory = RecordQueryTask(isGlobal, keyword, recordViewModel, targetPackage, where, quotedKeyword)
            @Suppress("UNCHECKED_CAST")
            Pager(recordViewModel.pagingConfig, pagingSourceFactory = sourceFactory as () -> androidx.paging.PagingSource<Int, RecordItem>)
                .flow
                .cachedIn(recordViewModel.viewModelScope)
                .collectLatest { adapter.submitData(it) }
        }
    }

    /** Deletes the records written from the first day's start to the last day's end (dates in UTC ms). */
    fun deleteByTime(first: Long, last: Long) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        lifecycleScope.launch(Dispatchers.IO) {
            recordViewModel.recordDao.deleteByTime(format.format(Date(first)) + " 00:00:00", format.format(Date(last)) + " 23:59:59")
            launch(Dispatchers.Main) { adapter.refresh() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.export_marked_record, 0, R.string.record_export_marked)
        menu.add(0, R.id.delete_record_by_time, 0, R.string.record_delete_by_time)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.export_marked_record) {
            exportLauncher.launch("$targetPackage.json")
            return true
        }
        if (item.itemId == R.id.delete_record_by_time) {
            val picker = MaterialDatePicker.Builder.dateRangePicker().setTitleText(R.string.record_delete_by_time).build()
            picker.addOnPositiveButtonClickListener { range -> deleteByTime(range.first, range.second) }
            picker.show(supportFragmentManager, "time")
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
