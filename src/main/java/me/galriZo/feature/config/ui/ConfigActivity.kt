package me.galriZo.feature.config.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.ConfigItem
import app.config.ui.RuleDragCallback
import app.config.ui.ActivityResultHandler
import app.config.ui.AppInfo
import app.config.ui.ConfigActivityCallback
import app.config.ui.ConfigClickHandler
import app.config.ui.ConfigListFragment
import app.config.ui.ConfigSaveCoroutine
import app.config.ui.EnviVarFocusListener
import app.config.ui.SaveRunnable
import app.config.ui.ConfigViewModelProvider
import app.config.ui.SpinnerSelectionListener
import app.config.ui2.ModeRuleAdapter
import app.config2.AppConfig
import app.config2.CollectionConfig
import app.hook2.DescriptorParser
import app.hook2.ExtensionSettings
import app.hook2.ToastUtils
import app.hook.dispatch.DialogActionHandler
import app.prefs2.PrefsStore
import app.viewmodel.PrefetchViewModel
import app.viewmodel.TemplateViewModel
import dialog.DialogUtils
import id.DialogListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityConfigBinding
import me.galriZo.databinding.ConfigDialogBinding
import me.galriZo.feature.galvaro.ui.GalvaRoActivity
import me.galrizo.lite.R
import widget.ConfigEditView

/**
 * The hook rules of one app. The app comes in the "bundle" extra as the AppConfig "config" (none for
 * a new one) or is picked through AppListActivity; the rules are saved as a JSON list in AppConfig.configs.
 */
class ConfigActivity : BaseActivity() {
    lateinit var binding: ActivityConfigBinding
    /** The rules shown. */
    @JvmField val entries = ArrayList<ConfigItem>()
    val adapter: ModeRuleAdapter by lazy { ConfigViewModelProvider(this, 1).invoke() as ModeRuleAdapter }
    val settings: ExtensionSettings by lazy { ConfigViewModelProvider(this, 0).invoke() as ExtensionSettings }
    val viewModelHolder = viewModels<TemplateViewModel>()
    val collectionViewModel: PrefetchViewModel by viewModels()
    /** Where the module reads the rules (ConfigSaveCoroutine writes them). */
    val prefsStore = lazy { PrefsStore() }
    /** The package the config was stored under when opened; its entry goes when the app changes. */
    @JvmField var pendingKey = ""
    /** A stored config (it has an id) is updated and handed to the module again through TemplateViewModel. */
    val enabledFlag: Boolean get() = (config?.id ?: 0) != 0
    @JvmField var appInfo: AppInfo? = null
    @JvmField var config: AppConfig? = null
    /** Position of the rule being edited or long-pressed; -1 while a new rule is added. */
    @JvmField var selectedIndex = -1
    @JvmField var selectedMode = 0
    @JvmField var dirty = false
    /** Cleared when a long press turns dragging of the rules on (LongClickHandler kind 0). */
    @JvmField var reorderEnabled = true
    @JvmField val itemTouch = RuleDragCallback(this)
    /** The config as last saved or loaded, to tell unsaved changes on leaving. */
    @JvmField var savedConfig = ""
    @JvmField val appListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    @JvmField val memberLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    @JvmField val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (currentConfig()?.toString() == savedConfig) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            } else {
                DialogUtils.createDialog(this@ConfigActivity, null, getString(R.string.config_unsaved_tip),
                    getString(R.string.config_save), { save(true) },
                    getString(R.string.dialog_cancel), null,
                    getString(R.string.delete), { ConfigActivityCallback(this@ConfigActivity, 8).invoke(null) }).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        config = intent.getBundleExtra("bundle")?.let { BundleCompat.getParcelable(it, "config", AppConfig::class.java) }
        config?.let {
            pendingKey = it.packageName
            onAppPicked(AppInfo(it.appName, it.packageName, it.versionName))
            binding.descStringEdit.setText(it.description)
            entries.addAll(Json.decodeFromString(ListSerializer(ConfigItem.serializer()), it.configs.ifEmpty { "[]" }))
        }
        if (appInfo == null) {
            binding.appInfo.containerView.appName.text = getString(R.string.config_pick_app)
        }
        binding.appInfo.setOnClickListener(ConfigClickHandler(this, 1))
        binding.addMethodConfig.setOnClickListener(ConfigClickHandler(this, 2))
        binding.configRV.layoutManager = LinearLayoutManager(this)
        adapter.updateItems(entries)
        binding.configRV.adapter = adapter
        ItemTouchHelper(itemTouch).attachToRecyclerView(binding.configRV)
        savedConfig = currentConfig().toString()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_config, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.config_save -> save()
            R.id.config_collection -> ConfigListFragment(ConfigActivityCallback(this, 0)).show(supportFragmentManager, "collection")
            // a member picked there comes back through ActivityResultHandler kind 1
            R.id.config_dex_browser -> memberLauncher.launch(Intent(this, GalvaRoActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.config_item_delete -> handleConfigClick(entries[selectedIndex], false)
            R.id.config_item_collect -> collect(entries[selectedIndex])
            else -> return super.onContextItemSelected(item)
        }
        return true
    }

    fun onAppPicked(info: AppInfo) {
        appInfo = info
        val row = binding.appInfo.containerView
        row.appName.text = info.appName
        row.packageName.text = info.packageName
        row.otherInfo.text = info.versionName
    }

    /** Adds a rule, or puts it in the place of the rule being edited. */
    fun addItem(item: ConfigItem) {
        if (selectedIndex in entries.indices) entries[selectedIndex] = item else entries.add(item)
        selectedIndex = -1
        adapter.updateItems(entries)
        adapter.notifyDataSetChanged()
    }

    /** Removes the rule the dialog was opened for. */
    fun handleConfigClick(item: ConfigItem, keep: Boolean) {
        if (!keep) entries.remove(item)
        selectedIndex = -1
        adapter.notifyDataSetChanged()
    }

    fun applyCollection(item: ConfigItem) {
        selectedIndex = -1
        addItem(item)
    }

    /** The app's config as it stands on the screen; null while no app is chosen. */
    fun currentConfig(): AppConfig? {
        val info = appInfo ?: return null
        val configs = Json.encodeToString(ListSerializer(ConfigItem.serializer()), entries)
        val old = config
        return AppConfig(info.packageName ?: return null, info.appName.orEmpty(), info.versionName.orEmpty(),
            binding.descStringEdit.text.toString(), configs, old?.enable ?: true, old?.id ?: 0)
    }

    /**
     * Stores the config in AppDatabase and hands its rules to the module (ConfigSaveCoroutine);
     * SaveRunnable then closes the progress dialog and, with [finish], the screen.
     */
    @JvmOverloads
    fun save(finish: Boolean = false) {
        if (currentConfig() == null) {
            ToastUtils.show(this, getString(R.string.config_no_app_tip))
            return
        }
        val dialog = DialogListener(this, getString(R.string.config_saving))
        dialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            ConfigSaveCoroutine(this@ConfigActivity, null).invoke(this)
            runOnUiThread(SaveRunnable(dialog, this@ConfigActivity, finish))
        }
    }

    /** Offers [item] as a new collection: its name and rule (JSON) can be edited first. */
    fun collect(item: ConfigItem) {
        val collection = CollectionConfig("", Json.encodeToString(ConfigItem.serializer(), item))
        val editView = ConfigEditView(this)
        editView.configEditText.setText(collection.config)
        editView.configEditText.onFocusChangeListener = EnviVarFocusListener(editView, 1)
        val scrollView = ScrollView(this)
        scrollView.addView(editView)
        DialogUtils.createDialog(this, getString(R.string.config_collect), null, getString(R.string.dialog_confirm),
            { DialogActionHandler(editView, this, collection, 5)(null) }, getString(R.string.dialog_cancel), null, view = scrollView).show()
    }

    fun setBusy(busy: Boolean) {
        binding.addMethodConfig.isEnabled = !busy
    }

    /** Refreshes the editor's fields for [selectedMode]: the mode's fields stay enabled. */
    fun updateView(dialogBinding: ConfigDialogBinding) {
        val method = selectedMode !in intArrayOf(3, 4, 8, 9)
        dialogBinding.methodNameInput.isEnabled = method
        dialogBinding.paramsTypeInput.isEnabled = method
        dialogBinding.hookPointInput.isEnabled = method
        dialogBinding.fieldNameInput.isEnabled = !method
        dialogBinding.fieldClassNameInput.isEnabled = !method
    }

    companion object {
        /** The hook mode that a member picked in the dex browser starts with. */
        @JvmStatic
        fun resolveMode(methodName: String, paramTypes: String): Int = if (methodName == "<init>") 5 else 0

        /** A type as the rules write it: "[I" or "Lcom/a/B;" become "int[]" and "com.a.B". */
        @JvmStatic
        fun resolveName(type: String): String = DescriptorParser.convert(type)

        /** Closes the editor only when its rule was kept. */
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, matched: Boolean) {
            if (matched) dialog.dismiss()
        }

        /** The editor with the mode spinner (config_dialog), for [item] or a new rule. */
        @JvmStatic
        @JvmOverloads
        fun openEditor(activity: ConfigActivity, item: ConfigItem? = null) {
            val data = item ?: ConfigItem()
            val binding = ConfigDialogBinding.inflate(activity.layoutInflater)
            val titles = activity.resources.getStringArray(R.array.config_hook_mode_item)
            val modes = activity.resources.getIntArray(R.array.config_hook_mode_item_value)
            binding.modeSelectSpinner.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, titles)
            activity.selectedMode = data.mode
            binding.modeSelectSpinner.setSelection(modes.indexOf(data.mode).coerceAtLeast(0))
            binding.modeSelectSpinner.onItemSelectedListener = SpinnerSelectionListener(activity, modes, binding)
            binding.classNameEdit.setText(data.className)
            binding.methodNameEdit.setText(data.methodName)
            binding.paramsTypeEdit.setText(data.paramsType)
            binding.returnClassNameEdit.setText(data.returnClassName)
            binding.fieldNameEdit.setText(data.fieldName)
            binding.fieldClassNameEdit.setText(data.fieldClassName)
            binding.hookPointEdit.setText(data.hookPoint)
            binding.resultValueEdit.setText(data.resultValue)
            activity.updateView(binding)
            val dialog = DialogUtils.createDialog(activity, null, null, activity.getString(R.string.dialog_confirm), null,
                activity.getString(R.string.dialog_cancel), null, view = binding.root)
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { DialogActionHandler(activity, binding, data, 4)(dialog) }
        }
    }
}
