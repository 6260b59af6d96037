package me.galriZo.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import littleWhiteDuck.ke
import littleWhiteDuck.le
import littleWhiteDuck.u6e6u6e4u6e0
import littleWhiteDuck.x7

class MenuPreference(context: Context,attr: AttributeSet?) : Preference(context, attr) {

    var items = arrayOf<String>()

    init {

        // styleable MenuPreference, entry 0 holds the menu items
        val typedArray = context.obtainStyledAttributes(attr, u6e6u6e4u6e0.`ۦۖۡ`)
        // Index 0 matches the single attribute in the styleable array passed above.
        val entries = typedArray.getTextArray(0)

        val entriesList: MutableList<String> = mutableListOf()
        entries.forEach { entriesList.add(it.toString()) }
        items = entriesList.toTypedArray()

        // The typed array is pooled and must be recycled once read.
        typedArray.recycle()
    }
    @SuppressLint("RestrictedApi")
    override fun performClick(view: View) {

        // An empty menu would open with nothing to pick, so the click is ignored.
        if (items.isEmpty()) return
        val builder = le.u6e6u6d6u6eb(context)
        builder.`ۦۖ۫` = items
        builder.`ۦۖۨ` = true
        val menu = le(builder, context)
        menu.`ۦۖۧ` = x7(this, menu)
        menu.`ۦۖۨ`()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The touch listener is set on every bind because item views are reused.
        holder.itemView.setOnTouchListener(ke())
    }
}
