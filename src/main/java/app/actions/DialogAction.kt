package app.actions

import androidx.lifecycle.lifecycleScope
import app.backup.ConfigSyncAction
import app.hook2.ToastUtils
import app.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galrizo.lite.R
import widgets.InputFieldView

/** Kind 13: the URL dialog's confirm on the home page imports the configs of the zip at that URL. */
class DialogAction(@JvmField val home: HomeActivity, @JvmField val kind: Int, @JvmField val input: InputFieldView) : () -> Unit {
    override fun invoke() {
        val url = input.editText.text.toString().trim()
        home.lifecycleScope.launch(Dispatchers.IO) {
            runCatching { ConfigSyncAction(url, home) }.onFailure {
                withContext(Dispatchers.Main) { ToastUtils.show(home.requireContext(), home.getString(R.string.url_is_incorrect)) }
            }
        }
    }
}
