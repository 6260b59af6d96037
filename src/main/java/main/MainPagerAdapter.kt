package main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.HomeActivity
import me.galriZo.feature.settings.ui.LabFragment

/**
 * MainActivity's four pages: home, assist, record, lab. The assist and record items are removed
 * from the bottom navigation, so their positions hold empty pages.
 */
class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val startPage: Int) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeActivity()
        3 -> LabFragment()
        else -> Fragment()
    }
}
