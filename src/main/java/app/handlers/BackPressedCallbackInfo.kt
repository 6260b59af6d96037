/*
 * Pairs an optional lifecycle owner with a back-pressed callback as a value object, so two
 * instances are equal only when both fields are equal.
 */
package app.handlers

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner

class BackPressedCallbackInfo(
    @JvmField val owner: LifecycleOwner?,
    @JvmField val callback: OnBackPressedCallback
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackPressedCallbackInfo) return false
        if (callback != other.callback) return false
        if (owner != other.owner) return false
        return true
    }

    /**
     * A null owner adds 0, so a callback hashing to 5 with no owner gives 155.
     */
    override fun hashCode(): Int = 31 * callback.hashCode() + (owner?.hashCode() ?: 0)
    override fun toString(): String = "OnBackPressedCallbackInfo(callback=$callback, owner=$owner)"
}
