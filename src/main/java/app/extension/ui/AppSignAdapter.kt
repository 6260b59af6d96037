/*
 * Binds each GuiseSignItem to a GuiseItemView card that shows the app name, the package name and
 * an enable switch.
 */
package app.extension.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.GuiseSignItem
import app.ui.extension.GuiseItemView
import me.galrizo.lite.R

/**
 * The spoofed signatures as cards: a press on a card's switch hands (position, checked) to
 * callback (CheckedChangeListener kind 1), a click on its text hands the item to onItemClick.
 */
class AppSignAdapter(
    val items: MutableList<GuiseSignItem>,
    val callback: (Int, Boolean) -> Unit,
    val onItemClick: (GuiseSignItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(GuiseItemView(parent.context, 0)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as GuiseItemView
        val item = items[position]
        // The position is kept in a tag, so the switch listener reads the row index when the
        // change happens.
        view.setTag(R.id.item_guise_sign_position, position)
        view.containerView.containerView.title.text = item.appName
        view.containerView.containerView.desc.text = item.packageName
        view.containerView.switchView.isChecked = item.enable
        // isChecked is set while a recycled card's old listener is still attached; the isPressed
        // check keeps that programmatic change from reaching callback.
        view.containerView.switchView.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) callback(view.getTag(R.id.item_guise_sign_position) as Int, checked)
        }
        // The lambda captures the item itself, not its position.
        view.containerView.containerView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
