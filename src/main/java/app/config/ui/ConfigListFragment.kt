package app.config.ui

import android.view.View
import androidx.fragment.app.viewModels
import app.bridge.ConfigDatabase
import app.bridge.ConfigLiveData
import app.config2.CollectionConfig
import app.hook.dispatch.DelegateWrapper
import app.provider.ServiceProvider
import app.ui.ViewSheet
import app.ui2.ResourceLoader
import app.ui3.GuiseItemHolder
import app.viewmodel.PrefetchViewModel
import common.LazyValue
import query.ColumnMapping
import records.RecordListState
import ui.LoadingListLayout

class ConfigListFragment(
    private val callback: ConfigActivityCallback,
) : ViewSheet() {

    private val viewModel: PrefetchViewModel by viewModels()

    private val listState = RecordListState(null, 7)

    private val cache = LazyValue(ServiceProvider(12))

    override fun createView(): View = LoadingListLayout(requireContext())

    override fun setupView() {
        val root = requireView() as LoadingListLayout
        // CollectionConfig rows use GuiseItemHolder, with ConfigListCallback kinds 0 and 1 as its
        // two callbacks.
        listState.register(CollectionConfig::class.java, GuiseItemHolder(ConfigListCallback(this, 0), ConfigListCallback(this, 1), 0))
        root.listView.adapter = listState
        val accessor = (viewModel.holder.source as ResourceLoader).trackerProvider.provideTracker()
        // Live data that re-runs the query whenever the CollectionEntity table changes.
        val tables = arrayOf("CollectionEntity")
        val mapping = ColumnMapping(12)
        accessor.tableResolver.validate(tables)
        val container = accessor.liveDataContainer
        val live = ConfigLiveData(container.database as ConfigDatabase, container, false, tables, mapping)
        // Bound to viewLifecycleOwner, updates stop when the view is destroyed; each query result
        // goes to ConfigListCallback kind 2.
        live.observe(viewLifecycleOwner, DelegateWrapper(ConfigListCallback(this, 2), 1))
    }
}
