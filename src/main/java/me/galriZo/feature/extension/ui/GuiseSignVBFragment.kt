package me.galriZo.feature.extension.ui

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.GuiseSignItem
import app.extension.ui.AppSignAdapter
import app.extension.ui.FragmentMenuProvider
import app.hook2.ToastUtils
import app.viewmodel.GuiseSignViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.databinding.FragmentGuiseSignBinding
import me.galrizo.lite.R
import java.io.File

/** The signatures the app is shown instead of its own, each taken from an APK the user picks. */
class GuiseSignVBFragment : Fragment() {
    lateinit var binding: FragmentGuiseSignBinding
    private val viewModel by activityViewModels<ExtensionViewModel>()
    @JvmField
    val viewModelLazy = viewModels<GuiseSignViewModel>()
    lateinit var items: MutableList<GuiseSignItem>
    lateinit var adapter: AppSignAdapter

    /** The picked APK gives the pending row its signature, or a new row. */
    @JvmField
    val apkPicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> if (uri != null) readApk(uri) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGuiseSignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ExtensionActivity).supportActionBar?.subtitle = getString(R.string.extension_guise_sign)
        requireActivity().addMenuProvider(FragmentMenuProvider(4, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
        items = viewModel.config.value!!.guiseSign.signConfigs.map { it.copy() }.toMutableList()
        adapter = AppSignAdapter(items, { position, checked -> items[position].enable = checked }) { item ->
            // As ClickHandler kind 9: the picked APK replaces this row's signature.
            viewModelLazy.value.pendingItem = item
            apkPicker.launch(arrayOf("application/vnd.android.package-archive"))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.add.setOnClickListener {
            viewModelLazy.value.pendingItem = null
            apkPicker.launch(arrayOf("application/vnd.android.package-archive"))
        }
        showTip()
    }

    private fun showTip() {
        binding.tip.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun readApk(uri: Uri) {
        binding.progressBar.visibility = View.VISIBLE
        val context = requireContext()
        lifecycleScope.launch(Dispatchers.IO) {
            val info = runCatching {
                val file = File(context.cacheDir, "guise_sign.apk")
                context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                val info = context.packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNATURES)!!
                info.applicationInfo!!.sourceDir = file.path
                info.applicationInfo!!.publicSourceDir = file.path
                Triple(info.applicationInfo!!.loadLabel(context.packageManager).toString(), info.packageName, info.signatures!![0].toCharsString())
            }.getOrNull()
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                if (info == null) {
                    ToastUtils.show(context, getString(R.string.extension_guise_sign_read_failed))
                } else {
                    val pending = viewModelLazy.value.pendingItem
                    if (pending != null) pending.signData = info.third
                    else items.add(GuiseSignItem(appName = info.first, packageName = info.second, signData = info.third))
                    viewModelLazy.value.pendingItem = null
                    adapter.notifyDataSetChanged()
                    showTip()
                }
            }
        }
    }

    fun save(useSnackBar: Boolean) {
        val config = viewModel.config.value!!
        viewModel.config.value = config.copy(guiseSign = config.guiseSign.copy(signConfigs = items.map { it.copy() }))
        if (useSnackBar) ToastUtils.show(requireContext(), getString(R.string.extension_save_success))
    }
}
