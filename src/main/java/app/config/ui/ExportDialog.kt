/*
 * Shows a bottom sheet that lists the given configs with their check state. On confirm it writes
 * the selected configs to the clipboard as one JSON array of AppConfig, then closes. The
 * constructor wraps each AppConfigItem2 in an ExportConfigItem that carries the config and its
 * first check state. onCreateView binds that list to the adapter, hands select-all to a
 * ClickHandler built from this dialog and the binding, and makes cancel a plain dismiss.
 */
package app.config.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.backup.ClickHandler
import app.config.AppConfigItem2
import app.config2.AppConfig
import app.config.ui2.ExportConfigAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import me.galriZo.databinding.FragmentConfigImExportBinding
import me.galrizo.lite.R
import model.ExportConfigItem

/** Picks configs to export (kind 1); confirm copies the chosen ones to the clipboard as JSON. */
class ExportDialog(configs: List<AppConfigItem2>, @JvmField val kind: Int) : BottomSheetDialogFragment() {
    @JvmField var allSelected = false
    /**
     * Built once per dialog; each entry starts selected exactly when its source item was checked.
     */
    @JvmField val items = ArrayList(configs.map { ExportConfigItem(it.appConfig, it.isChecked) })
    val adapter = ExportConfigAdapter { _, _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentConfigImExportBinding.inflate(inflater, container, false)
        binding.title.setText(R.string.main_home_share_configs)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.items = items
        binding.recyclerView.adapter = adapter
        binding.selectAll.setOnClickListener(ClickHandler(this, 4, binding))
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            // Selection is read at the moment of the tap and keeps list order; with nothing
            // selected the clipboard gets an empty JSON array, "[]".
            val chosen = items.filter { it.selected }.map { it.config }
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("configs", Json.encodeToString(ListSerializer(AppConfig.serializer()), chosen)))
            dismiss()
        }
        return binding.root
    }
}
