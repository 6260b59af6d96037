package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.u6e6u6d8u6e8
import g5.ViewFragment

abstract class ViewBackHandlingFragment : ViewFragment() {
    lateinit var onBackPressedCallback: u6e6u6d8u6e8

    val backDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    abstract fun onViewReady()

    abstract fun onViewDisposed()

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // This callback starts disabled, so back presses pass through until something enables it.
        onBackPressedCallback = u6e6u6d8u6e8(3, this, false)
        backDispatcher.addCallback(this, onBackPressedCallback)
    }

    abstract fun handleBackPress(): Boolean

    fun dispatchBackPressed() {
        // Disabling the callback during dispatch keeps the press from looping back into this
        // fragment.
        onBackPressedCallback.isEnabled = false
        backDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }
}
