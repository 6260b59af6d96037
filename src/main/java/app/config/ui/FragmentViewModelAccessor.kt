/*
 * Supplies the view-model store, the default creation extras or the default factory of the
 * fragment's storeOwner(), chosen by kind. Any kind other than 0 or 1 yields the factory.
 */
package app.config.ui

import callbacks.Producer
import kotlin.jvm.internal.Lambda

class FragmentViewModelAccessor(
    private val fragment: ActivityScopedFragment,
    private val kind: Int,
) : Lambda<Any>(0), Producer<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> fragment.storeOwner().viewModelStore
        1 -> fragment.storeOwner().defaultViewModelCreationExtras
        else -> fragment.storeOwner().defaultViewModelProviderFactory
    }
}
