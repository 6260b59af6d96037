package app.config.ui

import com.google.android.material.appbar.AppBarLayout

import me.galriZo.databinding.ActivityConfigBinding
import me.galriZo.feature.config.ui.ConfigActivity

class AppBarOffsetListener(
    @JvmField val activity: ConfigActivity,
    @JvmField val binding: ActivityConfigBinding
) : AppBarLayout.OnOffsetChangedListener {
    // 1 = expanded, 2 = collapsed, 3 = in between.
    @JvmField
    var state: Int = 3

    // Applies the expanded or collapsed state; the toolbar title is shown only when collapsed.
    fun updateState(newState: Int) {
        if (newState == 1) {
            activity.binding.appBar.setExpanded(true)
        } else if (newState == 2) {
            activity.binding.appBar.setExpanded(false)
        }
        // The title is enabled only for state 2; states 1 and 3 disable it.
        binding.collapsing.setTitleEnabled(newState == 2)
    }

    // Derives the state from the offset and applies it only when it differs from the current one.
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        val newState: Int
        // Offset 0 means fully expanded.
        if (verticalOffset == 0) {
            val current = state
            newState = 1
            if (current != 1) {
                updateState(1)
            }
        } else {
            val abs = Math.abs(verticalOffset)
            val totalScrollRange = layout.totalScrollRange
            val current = state
            // Offsets are negative while collapsing; reaching the full scroll range in magnitude
            // means collapsed, e.g. -300 with range 300 gives state 2.
            if (abs >= totalScrollRange) {
                newState = 2
                if (current != 2) {
                    updateState(2)
                }
            } else {
                newState = 3
                if (current != 3) {
                    updateState(3)
                }
            }
        }
        // The state is stored even when unchanged, so updateState runs only on transitions.
        state = newState
    }
}
