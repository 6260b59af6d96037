/*
 * Lists collection configs in a sheet. Once the view is bound, CollectionConfig rows are drawn by
 * a GuiseItemHolder built from ConfigListCallback kinds 0 and 1. The list is fed by an observed
 * DAO query whose results go to kind 2.
 */
package app.config.ui

import androidx.fragment.app.viewModels
import app.config2.CollectionConfig
import app.hook.dispatch.DelegateWrapper
import app.ui3.GuiseItemHolder
import app.ui.ViewSheet
import app.viewmodel.PrefetchViewModel
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.serialization.json.Json
import ui.LoadingListLayout

class ConfigListFragment(
    @JvmField val callback: ConfigActivityCallback,
) : ViewSheet<LoadingListLayout>() {

    /**
     * viewModels() scopes this to the fragment, so it survives configuration changes but not
     * removal of the fragment.
     */
    val collectionViewModel: PrefetchViewModel by viewModels()

    @JvmField val adapter = MultiTypeAdapter()

    /** ServiceProvider kind 12's Json. */
    @JvmField val json = lazy { Json }

    override fun createView(): LoadingListLayout = LoadingListLayout(requireContext())

    override fun onViewBound() {
        val root = requireView() as LoadingListLayout
        @Suppress("UNCHECKED_CAST")
        adapter.register(CollectionConfig::class.java, GuiseItemHolder(ConfigListCallback(this, 0), ConfigListCallback(this, 1), 0) as ItemViewDelegate<CollectionConfig, *>)
        root.listView.adapter = adapter
        // Live data that re-runs the query whenever the CollectionEntity table changes.
        val live = collectionViewModel.configDao.observeAll()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so no query
        // result reaches a discarded list.
        live.observe(viewLifecycleOwner, DelegateWrapper(ConfigListCallback(this, 2), 1))
    }
}
