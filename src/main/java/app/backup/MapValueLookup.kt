package app.backup

import android.content.Context
import androidx.core.widget.doAfterTextChanged
import com.drakeet.multitype.ViewDelegate
import listeners.ExportListener
import widgets.InputFieldView

/**
 * A row with an input field for one name (its hint); each edit goes to [listener] as (name, text),
 * as TextChangeWatcher kind 0 does.
 */
class MapValueLookup(@JvmField val listener: ExportListener, @JvmField val kind: Int) : ViewDelegate<String, InputFieldView>() {
    override fun onCreateView(context: Context) = InputFieldView(context).apply {
        editText.doAfterTextChanged { listener.invoke(tag as String, it.toString()) }
    }

    override fun onBindView(view: InputFieldView, item: String) {
        view.tag = item
        view.textInputLayout.hint = item
    }
}
