/*
 * Sets up back handling for a binding fragment: on attach it builds a callback and adds it to the
 * activity's back dispatcher under this fragment's lifecycle. dispatchBackPressed switches that
 * callback off around onBackPressed so the press reaches the other handlers, then switches it back
 * on.
 */
package app.ui

import android.content.Context
import androidx.fragment.app.u6e6u6d8u6e8
import fd.ResultContract
import h6.ViewBinding

abstract class BackHandlingFragment<VB : ViewBinding> : BindingFragment<VB>() {
    val backDispatcher by lazy {
        requireActivity().onBackPressedDispatcher
    }

    lateinit var onBackPressedCallback: u6e6u6d8u6e8

    val utils by lazy { ViewUtilityProvider(this) }

    val service by lazy {
        ProviderBase.Host().asyncInitializer()
    }

    /**
     * Registration runs at construction because activity result launchers must be registered
     * before the fragment is created.
     */
    init {
        registerForActivityResult(
            ResultContract(1)
        ) {
            onImageSelectedPath(it?.let(::Resource))
        }
    }

    abstract fun onBackReady()
    abstract fun handleBackPress() : Boolean
    abstract fun onBackReleased()

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        onBackPressedCallback = u6e6u6d8u6e8(this, true)
        backDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Valid only after onAttach, since the callback is lateinit.
     */
    fun dispatchBackPressed() {
        onBackPressedCallback.isEnabled = false
        backDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }
}
