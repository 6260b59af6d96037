package app.config.ui

import android.content.Context
import androidx.fragment.app.viewModels
import app.config.ConfigItem
import app.config2.CollectionConfig
import app.hook.dispatch.DelegateWrapper
import app.hook2.ToastUtils
import app.ui.ViewSheet
import app.viewmodel.PrefetchViewModel
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ViewDelegate
import kotlinx.serialization.json.Json
import me.galrizo.lite.R
import ui.IconTitleRow
import ui.LoadingListLayout
import widget.ConfigEditView

class ConfigListFragment(
    @JvmField val callback: ConfigActivityCallback,
) : ViewSheet<LoadingListLayout>() {

    val collectionViewModel: PrefetchViewModel by viewModels()

    @JvmField val adapter = MultiTypeAdapter()

    /** ServiceProvider kind 12's Json. */
    @JvmField val json = lazy { Json }

    override fun createView(): LoadingListLayout = LoadingListLayout(requireContext())

    override fun onViewBound() {
        val root = requireView() as LoadingListLayout
        // CollectionConfig rows are bound as GuiseItemHolder kind 0 does, with ConfigListCallback
        // kinds 0 and 1 as its two callbacks.
        adapter.register(CollectionConfig::class.java, CollectionBinder(ConfigListCallback(this, 0), ConfigListCallback(this, 1)))
        root.listView.adapter = adapter
        // Live data that re-runs the query whenever the CollectionEntity table changes.
        val live = collectionViewModel.holder.observeAll()
        // Bound to viewLifecycleOwner, updates stop when the view is destroyed; each query result
        // goes to ConfigListCallback kind 2.
        live.observe(viewLifecycleOwner, DelegateWrapper(ConfigListCallback(this, 2), 1))
    }

    /**
     * DialogActionHandler kind 2's body: the first "${name}" of each filled variable takes its value
     * (case-sensitive), and the collection so filled goes to the activity.
     */
    fun applyVariables(collection: CollectionConfig, values: HashMap<*, *>) {
        var config = collection.config
        for ((key, value) in values) config = config.replaceFirst("\${$key}", value as String)
        callback.invoke(collection.copy(config = config))
    }

    /** DialogActionHandler kind 3's body: the edited name and rule take the collection's place, if the rule decodes. */
    fun saveCollection(editView: ConfigEditView, collection: CollectionConfig) {
        val name = editView.nameEditText.text.toString()
        val config = runCatching {
            Json.encodeToString(ConfigItem.serializer(), Json.decodeFromString(ConfigItem.serializer(), editView.configEditText.text.toString()))
        }.getOrNull()
        if (config != null) {
            collectionViewModel.prefetch(collection.copy(name = name, config = config))
        } else {
            ToastUtils.show(requireContext(), getString(R.string.config_collection_illegal_format))
        }
    }

    /**
     * A collection row as GuiseItemHolder kind 0 binds it: a click goes to onConfigClick
     * (ClickHandler kind 7), a long click to longClickCallback (LongClickHandler kind 1).
     */
    private class CollectionBinder(val onConfigClick: ConfigListCallback, val longClickCallback: ConfigListCallback) :
        ViewDelegate<CollectionConfig, IconTitleRow>() {
        override fun onCreateView(context: Context) = IconTitleRow(context)

        override fun onBindView(view: IconTitleRow, item: CollectionConfig) {
            view.title.text = item.name
            view.desc.text = item.config
            view.icon.setImageResource(R.drawable.ic_favorite_filled_24)
            view.setOnClickListener { onConfigClick.invoke(item) }
            view.setOnLongClickListener {
                longClickCallback.invoke(item)
                true
            }
        }
    }
}
