package app.config.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.viewmodel.PrefetchViewModel

/** The collections sheet as DialogActionHandler kinds 2 and 3 use it: a chosen collection goes to [callback]. */
abstract class ConfigSection : Fragment() {
    abstract val callback: (Any?) -> Any?
    val collectionViewModel: PrefetchViewModel by viewModels()
}
