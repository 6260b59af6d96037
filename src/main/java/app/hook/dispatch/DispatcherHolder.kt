package app.hook.dispatch

import app.navigation.Entry

/** FragmentNavigator as DialogActionHandler kind 0 reads it (navigation-fragment is not served). */
interface DispatcherHolder {
    /** The pending operations: fragment tag, and whether it pops. */
    val items: List<Pair<String, Boolean>>
    /** Gives the view lifecycle observer of an entry. */
    val callback: (Entry) -> Any?
}
