/*
 * Binds one UpdateEvent per row: label gets title and value gets text. Both click listeners are
 * set anew on every bind, so a recycled row acts on its current item.
 */
package recorddetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.backup.ClickHandler
import app.model.UpdateEvent
import com.drakeet.multitype.ItemViewBinder
import me.galriZo.databinding.ItemRecordSingleValueBinding
import recordlist.SingleValueViewHolder

/**
 * Binds one labelled value of the detail: a tap hands it to listener, the copy icon copies it.
 */
class RecordDetailHolder(@JvmField val listener: Function1<Any?, Any>) : ItemViewBinder<UpdateEvent, SingleValueViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SingleValueViewHolder =
        SingleValueViewHolder(ItemRecordSingleValueBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: SingleValueViewHolder, item: UpdateEvent) {
        holder.label.text = item.title
        holder.value.text = item.text
        holder.itemView.setOnClickListener(ClickHandler(this, 15, item))
        // The copy handler gets the holder, while the kind 15 row handler gets this binder, which
        // carries listener.
        holder.copyIcon.setOnClickListener(ClickHandler(holder, 16, item))
    }
}
