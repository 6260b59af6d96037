package app.util

import java.util.Comparator

/**
 * Orders nodes by depth (descending for kind 0, ascending otherwise), falling back to their hash codes.
 */
class HashComparator(@JvmField val kind: Int) : Comparator<LayoutNode> {
    override fun compare(a: LayoutNode, b: LayoutNode): Int = when (kind) {
        KIND_DEPTH_THEN_IDENTITY -> {
            // b is compared to a, so deeper nodes come first.
            val dc = b.depth.compareTo(a.depth)
            // Hash codes break depth ties, so only nodes with equal depth and equal hash code
            // compare as 0.
            if (dc != 0) dc else a.hashCode().compareTo(b.hashCode())
        }
        else -> {
            val x = a; val y = b
            // Any other kind orders shallower nodes first.
            val d = x.depth.compareTo(y.depth)
            if (d != 0) d else x.hashCode().compareTo(y.hashCode())
        }
    }

    companion object {
        const val KIND_DEPTH_THEN_IDENTITY = 0

        @JvmField
        val Default = HashComparator(KIND_DEPTH_THEN_IDENTITY)
    }
}
