package app.viewmodel

import androidx.lifecycle.ViewModel
import app.config.GuiseSignItem

/** The signature list's state: the row whose APK is being picked, none for a new row. */
class GuiseSignViewModel : ViewModel() {
    var pendingItem: GuiseSignItem? = null
}
