/*
 * Supplies ViewModel plumbing from a lazily created owner as a zero-argument function chosen by
 * id. Each call reads the Lazy, so the owner is created on first use. The value is then cast to
 * ViewModelStoreOwner, which throws if it is not one.
 */
package app.backup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * store must resolve to a ViewModelStoreOwner, and id picks which object invoke returns.
 */
class ViewModelStoreLambda (private val store: Lazy<*>, private val id: Int) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any {
        // Even ids from 0 to 14 return the owner's ViewModelStore. Odd ids and every other id
        // return creation extras, so id 16 or -2 gives extras, not a store.
        when (this.id) {
            0 -> return (this.store.value as ViewModelStoreOwner).viewModelStore
            // An owner without a default factory falls back to CreationExtras.Empty instead of
            // failing.
            1 -> return (this.store.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            2 -> return (this.store.value as ViewModelStoreOwner).viewModelStore
            3 -> return (this.store.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            4 -> return (this.store.value as ViewModelStoreOwner).viewModelStore
            5 -> return (this.store.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            6 -> return (this.store.value as ViewModelStoreOwner).viewModelStore
            7 -> return (this.store.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            8 -> return (this.store.value as ViewModelStoreOwner).viewModelStore
            9 -> return (this.store.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            10 -> return (this.store.value as ViewModelStoreOwner).viewModelStore
            11 -> return (this.store.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            12 -> return (this.store.value as ViewModelStoreOwner).viewModelStore
            13 -> return (this.store.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            // 14 is the last id that yields a store.
            14 -> return (this.store.value as ViewModelStoreOwner).viewModelStore
            else -> return (this.store.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
