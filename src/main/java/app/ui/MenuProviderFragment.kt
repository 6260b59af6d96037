/*
 * Makes the resumed fragment MainActivity's single menu provider: on resume it removes the
 * previous fragment's menu and adds its own, skipping the swap when it already holds the slot.
 * Under any other activity it does nothing.
 */
package app.ui

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import me.galriZo.feature.main.ui.MainActivity

abstract class MenuProviderFragment : Fragment(), MenuProvider {

    final override fun onResume() {
        super.onResume()
        // Apply menu
        val mainActivity = activity as? MainActivity
        if (mainActivity != null && mainActivity.currentMenuFragment != this) {
            mainActivity.currentMenuFragment?.let { cur ->
                activity?.removeMenuProvider(cur)
            }

            activity?.addMenuProvider(this)
            mainActivity.currentMenuFragment = this
        }
    }
}
