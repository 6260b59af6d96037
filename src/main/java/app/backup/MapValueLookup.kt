package app.backup

import android.content.Context
import java.util.WeakHashMap
import com.drakeet.multitype.ViewDelegate
import app.ui3.TextChangeWatcher
import listeners.ExportListener
import widgets.InputFieldView

/**
 * A row with an input field for one name (its hint); each edit goes to [listener] as (name, text)
 * through TextChangeWatcher kind 0.
 */
class MapValueLookup(@JvmField val listener: ExportListener, @JvmField val kind: Int) : ViewDelegate<String, InputFieldView>() {
    private val watchers = WeakHashMap<InputFieldView, TextChangeWatcher>()

    override fun onCreateView(context: Context) = InputFieldView(context)

    override fun onBindView(view: InputFieldView, item: String) {
        view.tag = item
        view.textInputLayout.hint = item
        watchers.remove(view)?.let { view.editText.removeTextChangedListener(it) }
        val watcher = TextChangeWatcher(this, 0, item)
        view.editText.addTextChangedListener(watcher)
        watchers[view] = watcher
    }
}
