package me.galriZo.feature.extension.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.backup.InvokerHolder
import app.config.ModuleConfig
import app.config.ui.SaveRunnable
import app.config2.ExtensionConfigEntity
import app.extension.ui.ExtensionItem
import app.extension.ui.ExtensionSubItem
import app.extension.ui.ExtensionSubNextItem
import app.extension.ui.FragmentMenuProvider
import app.extension.ui.ManagerDialogCallback
import app.extension.ui.ManagerPairCallback
import app.ui.extension.SwitchItemView
import app.ui.extension.TitleTextView
import backup.BackupHandler
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ViewDelegate
import dialog.DialogUtils
import id.DialogListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.galriZo.databinding.FragmentExtensionManagerBinding
import me.galrizo.lite.R
import util.DensityUtils

/** The app's extension switches; a row with more settings opens its screen. */
class ManagerVBFragment : Fragment() {
    lateinit var binding: FragmentExtensionManagerBinding
    private val viewModel by activityViewModels<ExtensionViewModel>()
    private val adapter = MultiTypeAdapter()

    fun getAppInfo(): ExtensionConfigEntity = viewModel.appInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentExtensionManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.register(String::class.java, TitleBinder())
        adapter.register(ExtensionItem::class.java, BackupHandler(ManagerPairCallback(this)))
        adapter.register(ExtensionSubItem::class.java, SubItemBinder(ManagerPairCallback(this), ManagerDialogCallback(this)))
        adapter.register(ExtensionSubNextItem::class.java, InvokerHolder(ManagerDialogCallback(this)))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.config.observe(viewLifecycleOwner) {
            adapter.items = items(it)
            adapter.notifyDataSetChanged()
        }
        (requireActivity() as ExtensionActivity).supportActionBar?.subtitle = null
        requireActivity().addMenuProvider(FragmentMenuProvider(5, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isSaved()) exit()
                else DialogUtils.registerListeners(requireContext(), { saveConfig(true) }, { exit() }, { })
            }
        })
    }

    private fun items(config: ModuleConfig): List<Any> = listOf(
        getString(R.string.extension_title_popup),
        ExtensionSubItem("blockDialog", "dialog", getString(R.string.extension_block_dialog), getString(R.string.extension_more), config.popup.blockDialog.enable),
        switch("recordDialog", R.string.extension_record_dialog, config.popup.recordDialog),
        switch("cancelDialog", R.string.extension_cancel_dialog, config.popup.cancelDialog),
        switch("recordPopup", R.string.extension_record_popup, config.popup.recordPopup),
        switch("cancelPopup", R.string.extension_cancel_popup, config.popup.cancelPopup),
        switch("recordToast", R.string.extension_record_toast, config.popup.recordToast),
        switch("toast", R.string.extension_toast, config.toast.enable),
        getString(R.string.extension_title_app),
        ExtensionSubItem("clipboard", "clipboard", getString(R.string.extension_clipboard), getString(R.string.extension_more), config.clipboard.enable),
        ExtensionSubItem("exit", "exit", getString(R.string.extension_exit), getString(R.string.extension_more), config.exit.enable),
        ExtensionSubItem("fileMonitor", "fileMonitor", getString(R.string.extension_file_monitor), getString(R.string.extension_more), config.fileMonitor.enable),
        ExtensionSubItem("guiseSign", "guiseSign", getString(R.string.extension_guise_sign), getString(R.string.extension_more), config.guiseSign.enable),
        switch("recordUrl", R.string.extension_web_record_url, config.web.recordUrl),
        switch("enableDebug", R.string.extension_web_debug, config.web.enableDebug),
        switch("disableAG", R.string.extension_sensor_ag, config.sensor.disableAG),
        switch("disableSport", R.string.extension_sensor_sport, config.sensor.disableSport),
        switch("json", R.string.extension_json, config.json.enable),
        switch("sign", R.string.extension_sign, config.sign.enable),
        getString(R.string.extension_record_record),
        ExtensionSubNextItem(getString(R.string.extension_record_settings), getString(R.string.extension_more)),
    )

    private fun switch(key: String, title: Int, enabled: Boolean) = ExtensionItem(key, getString(title), "", enabled)

    /** A switch row changed: key names the setting. */
    fun setSwitch(key: String, checked: Boolean) {
        val config = viewModel.config.value ?: return
        when (key) {
            "blockDialog" -> config.popup.blockDialog = config.popup.blockDialog.copy(enable = checked)
            "recordDialog" -> config.popup.recordDialog = checked
            "cancelDialog" -> config.popup.cancelDialog = checked
            "recordPopup" -> config.popup.recordPopup = checked
            "cancelPopup" -> config.popup.cancelPopup = checked
            "recordToast" -> config.popup.recordToast = checked
            "toast" -> config.toast.enable = checked
            "clipboard" -> config.clipboard.enable = checked
            "exit" -> config.exit.enable = checked
            "fileMonitor" -> config.fileMonitor.enable = checked
            "guiseSign" -> config.guiseSign = config.guiseSign.copy(enable = checked)
            "recordUrl" -> config.web.recordUrl = checked
            "enableDebug" -> config.web.enableDebug = checked
            "disableAG" -> config.sensor.disableAG = checked
            "disableSport" -> config.sensor.disableSport = checked
            "json" -> config.json.enable = checked
            "sign" -> config.sign.enable = checked
        }
    }

    fun openScreen(name: String) {
        (requireActivity() as ExtensionActivity).open(
            when (name) {
                "dialog" -> DisableDialogFragment()
                "clipboard" -> ClipboardFragment()
                "exit" -> ExitFragment()
                "fileMonitor" -> FileMonitorFragment()
                "guiseSign" -> GuiseSignVBFragment()
                else -> RecordSettingsFragment()
            }
        )
    }

    /** Stores the settings; SaveRunnable then tells so and, with finish, leaves. */
    fun saveConfig(finish: Boolean) {
        val dialog = DialogListener(requireActivity(), getString(R.string.extension_saving))
        dialog.show()
        val activity = requireActivity()
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.save()
            activity.runOnUiThread(SaveRunnable(this@ManagerVBFragment, dialog, finish))
        }
    }

    /** Before the app starts, its changed settings are stored. */
    fun prepareLaunch() {
        if (!viewModel.isSaved()) saveConfig(false)
    }

    fun exit() {
        requireActivity().finish()
    }

    /** A section title. */
    private class TitleBinder : ViewDelegate<String, TitleTextView>() {
        override fun onCreateView(context: Context) = TitleTextView(context).apply {
            setPadding(DensityUtils.dpToPx(16f).toInt(), DensityUtils.dpToPx(12f).toInt(), 0, DensityUtils.dpToPx(4f).toInt())
        }

        override fun onBindView(view: TitleTextView, item: String) {
            view.text = item
        }
    }

    /**
     * A switch row with a screen behind it, bound as GuiseItemHolder's second kind does: a press on
     * the switch hands (key, checked) to callback, a click on the text opens the screen by name.
     */
    private class SubItemBinder(val callback: ManagerPairCallback, val onItemClick: ManagerDialogCallback) :
        ViewDelegate<ExtensionSubItem, SwitchItemView>() {
        override fun onCreateView(context: Context) = SwitchItemView(context)

        override fun onBindView(view: SwitchItemView, item: ExtensionSubItem) {
            view.containerView.title.text = item.title
            view.containerView.desc.text = item.description
            view.switchView.isChecked = item.enabled
            view.switchView.setOnCheckedChangeListener { button, checked ->
                // Only a press by the user is forwarded, so binding does not count as a change.
                if (button.isPressed) {
                    callback.invoke(item.key, checked)
                    item.enabled = checked
                }
            }
            view.containerView.setOnClickListener { onItemClick.invoke(item.name) }
        }
    }
}
