/*
 * Reads menu labels from XML into items at construction; performClick later shows them in a popup
 * anchored to the clicked view.
 */
package me.galriZo.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.preference.Preference
import me.galrizo.lite.R

class MenuPreference(context: Context,attr: AttributeSet?) : Preference(context, attr) {

    var items = arrayOf<String>()

    init {

        // styleable MenuPreference, entry 0 holds the menu items
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.MenuPreference)
        val entries = typedArray.getTextArray(0)

        val entriesList: MutableList<String> = mutableListOf()
        entries.forEach { entriesList.add(it.toString()) }
        // Each CharSequence becomes a String, dropping any styling.
        items = entriesList.toTypedArray()

        typedArray.recycle()
    }

    /** A picked item hands its position to the change listener. */
    override fun performClick(view: View) {

        // With no labels there is no menu, so the click does nothing.
        if (items.isEmpty()) return
        val menu = PopupMenu(context, view)
        // Item id and order both equal the array index; the third label gets id 2.
        items.forEachIndexed { index, item -> menu.menu.add(0, index, index, item) }
        menu.setOnMenuItemClickListener { callChangeListener(it.itemId) }
        menu.show()
    }
}
