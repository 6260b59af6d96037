/*
 * Implementers switch the visible tab from the index alone; no other state is passed.
 */
package settings.handlers

/** The main screen's tabs as TaskRunner's else kind selects them: hook 0, extension 1, record 2, favourite 3. */
interface MainTabHost {
    fun selectTab(index: Int)
}
