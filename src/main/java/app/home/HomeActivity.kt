/*
 * Lists the configured apps from the shared TemplateViewModel and acts on them. Each configs
 * update rebuilds configItems and submits a copy to the adapter. The context menu works on
 * selectedConfig, and the four action buttons each get a ClickAction with a kind from 0 to 3.
 * startSort sets selectionMode and refreshPending, makes every card draggable through
 * ItemTouchHelper and ItemMoveCallback, and swaps fab for sort_done.
 */
package app.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.backup.ClickHandler
import app.config.AppConfigItem
import app.config2.AppConfig
import app.hook2.PackageUtils
import app.license.LicenseState
import app.prefs2.PrefsStore
import app.ui.BaseBindingFragment
import app.ui.adapter.HomeItemHolder
import app.viewmodel.PrefetchViewModel
import app.viewmodel.TemplateViewModel
import app.viewmodel.deleteByPrefsAll
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import me.galriZo.databinding.FragmentHomeBinding
import me.galriZo.feature.extension.ui.ExtensionActivity
import me.galriZo.feature.record.ui.RecordActivity
import me.galrizo.lite.R

/** The home page: the configured apps, with the actions on them (position 0 of MainActivity's pager). */
class HomeActivity : BaseBindingFragment<FragmentHomeBinding>() {
    /**
     * Scoped to the activity, so the other fragments of that activity share this config list.
     */
    val viewModel: TemplateViewModel by activityViewModels()
    /** The saved rule collections (an imported zip may bring some). */
    val collectionViewModel: PrefetchViewModel by viewModels()
    @JvmField val prefsStore: Lazy<PrefsStore> = lazy { PrefsStore() }
    @JvmField val licenseState: Lazy<LicenseState> = lazy { LicenseState() }
    @JvmField var selectionMode = false
    /**
     * While this is null, onContextItemSelected passes every item to the superclass.
     */
    @JvmField var selectedConfig: AppConfig? = null
    /** The cards in list order; while sorting, each can be dragged. */
    @JvmField val configItems = ArrayList<AppConfigItem>()
    @JvmField var fabShown = true
    /**
     * The distance fab moves to hide: its own height plus the bottom navigation's, set once both
     * are laid out.
     */
    @JvmField var fabHideOffset = 0f
    @JvmField var refreshPending = false
    @JvmField val itemTouchHelper = ItemTouchHelper(ItemMoveCallback(this))
    /**
     * Both come from HomeLazyProvider on first use; kind 0 gives the adapter and kind 1 the bottom
     * navigation.
     */
    private val itemsAdapter by lazy { HomeLazyProvider(this, 0).invoke() as HomeItemHolder }
    private val bottomNavigation by lazy { HomeLazyProvider(this, 1).invoke() as BottomNavigationView }

    fun getAdapter(): HomeItemHolder = itemsAdapter

    override fun initViews() {
        val binding = binding as FragmentHomeBinding
        binding.mainRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.mainRecycler.adapter = itemsAdapter
        itemTouchHelper.attachToRecyclerView(binding.mainRecycler)
        binding.mainRecycler.addOnScrollListener(HomeScrollListener(this))
        // post waits for layout, so the heights read below are no longer zero.
        binding.fab.post {
            // the pager lies behind the bottom navigation: the buttons sit above it
            for (button in listOf(binding.fab, binding.sortDone)) button.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottomNavigation.height }
            fabHideOffset = (binding.fab.height + bottomNavigation.height).toFloat()
        }
        binding.addConfig.setOnClickListener(ClickAction(this, 0))
        binding.importConfigsFromPaste.setOnClickListener(ClickAction(this, 1))
        binding.shareConfigs.setOnClickListener(ClickAction(this, 2))
        binding.importConfigsFromInternet.setOnClickListener(ClickAction(this, 3))
        binding.sortDone.setOnClickListener(ClickHandler(binding, 12, this))
        viewModel.configs.observe(viewLifecycleOwner) { configs ->
            // a refresh after sorting (ClickHandler kind 12) ends the sort mode
            selectionMode = refreshPending
            binding.fab.visibility = if (refreshPending) View.GONE else View.VISIBLE
            // With refreshPending true, as startSort leaves it, the rebuilt cards keep sorting on
            // and fab stays gone.
            showConfigs(configs, refreshPending)
            binding.progressBar.hide()
            // An empty list shows emptyTip; the progress bar is hidden on every update, including
            // the first.
            binding.emptyTip.visibility = if (configs.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** Lists the stored configs each time the page comes back, so a config saved meanwhile shows. */
    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    private fun showConfigs(configs: List<AppConfig>, sorting: Boolean) {
        configItems.clear()
        // Every card gets the same sorting flag; a copy is submitted, so later changes to
        // configItems do not reach the list the adapter was given.
        configs.forEach { configItems.add(AppConfigItem(it, sorting)) }
        itemsAdapter.submitList(ArrayList(configItems))
    }

    /** Opens the config's editor; ClickHandler kind 13 checks the licence first. */
    fun openConfig(config: AppConfig) {
        ClickHandler(this, 13, config).onClick(view)
    }

    fun copyConfig(config: AppConfig) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(config.appName, Json.encodeToString(AppConfig.serializer(), config)))
    }

    fun deleteConfig(config: AppConfig) {
        // Runs in the view model's scope on IO rather than in this fragment's scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.deleteByPrefsAll(arrayOf(config)) }
    }

    /** Imports one config, or each config of the list that the export dialog copies. */
    fun importConfig(text: String) {
        // Text that is not valid JSON, or is JSON but not an array, yields null here.
        val list = runCatching { Json.parseToJsonElement(text) }.getOrNull() as? JsonArray
        // For example, "[{...},{...}]" gives two texts, each element serialised again; "{...}" or
        // text that does not parse is imported once, unchanged.
        val configs = list?.map { it.toString() } ?: listOf(text)
        // The imports run one after another in a single IO coroutine, so they keep the pasted
        // order.
        lifecycleScope.launch(Dispatchers.IO) { configs.forEach { ImportConfigJob(it, this@HomeActivity, null).invokeSuspend(Unit) } }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val config = selectedConfig ?: return super.onContextItemSelected(item)
        when (item.itemId) {
            R.id.menu_launch -> PackageUtils.launchApp(requireContext(), config.packageName)
            R.id.menu_edit -> openConfig(config)
            R.id.menu_copy -> copyConfig(config)
            R.id.menu_delete -> deleteConfig(config)
            R.id.menu_sort -> startSort()
            // ExtensionActivity gets packageName and appName, while RecordActivity gets only
            // PACKAGE_NAME; the keys differ in style and must be read exactly as written.
            R.id.menu_extension -> startActivity(Intent(requireContext(), ExtensionActivity::class.java)
                .putExtra("packageName", config.packageName).putExtra("appName", config.appName))
            R.id.menu_records -> startActivity(Intent(requireContext(), RecordActivity::class.java)
                .putExtra("PACKAGE_NAME", config.packageName))
            else -> return super.onContextItemSelected(item)
        }
        return true
    }

    /** Every card shows its drag handle until sort_done is pressed. */
    private fun startSort() {
        selectionMode = true
        refreshPending = true
        // Rebuilds from the cards already shown, without a reload, with sorting turned on.
        showConfigs(configItems.map { it.appConfig }, true)
        (binding as FragmentHomeBinding).sortDone.show()
        (binding as FragmentHomeBinding).fab.visibility = View.GONE
    }
}
