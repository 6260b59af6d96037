/*
 * Writes edge coordinates into a ViewStructure as position plus size with zero scroll; for
 * example, left 10 and right 50 give width 40.
 */
package autofill

import android.view.ViewStructure

class DimensionsSetter(private val structure: ViewStructure) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }
}
