/*
 * Forwards a virtual view's edge coordinates to the autofill manager as an entered event with its
 * bounding rectangle.
 */
package autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

class AutofillEnteredNotifier(private val session: AutofillSession, private val virtualId: Int) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        // Requires the session's tagged value to hold an AutofillManager.
        val manager = session.tagged.value as AutofillManager
        manager.notifyViewEntered(session.autofillId, virtualId, Rect(left, top, right, bottom))
    }
}
