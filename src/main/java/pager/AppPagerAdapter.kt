/*
 * Always two pages, each a fresh AppListFragment that learns its page only through the position
 * argument.
 */
package pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.applist.AppListFragment

/** Pages of the app picker: 0 user apps, 1 system apps. */
class AppPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = 2

    /**
     * Arguments, unlike constructor values, survive when the system recreates the fragment.
     */
    override fun createFragment(position: Int): Fragment =
        AppListFragment().apply { arguments = bundleOf("position" to position) }
}
