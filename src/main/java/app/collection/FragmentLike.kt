package app.collection

import android.widget.TextView

/** The collection editor as DialogActionHandler kinds 3 and 5 read it: a name and the rule as JSON. */
interface FragmentLike {
    val nameEditText: TextView
    val configEditText: TextView
}
