package app.ui

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import me.galriZo.feature.main.ui.MainActivity

abstract class MenuProviderFragment : Fragment(), MenuProvider {

    final override fun onResume() {
        super.onResume()
        // Apply menu
        val context = activity as? MainActivity
        // Swapping only when another fragment holds the menu avoids adding this provider twice on
        // repeated resumes.
        if (context != null && context.currentMenuFragment != this) {
            context.currentMenuFragment?.let { cur ->
                activity?.removeMenuProvider(cur)
            }

            activity?.addMenuProvider(this)
            context.currentMenuFragment = this
        }
    }
}
