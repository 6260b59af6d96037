/*
 * Keeps four untyped fields whose meaning depends on which methods an instance is used with. With
 * a Paint, target is the Paint, and state is the current blend mode for the drawing setters. As a
 * cache, items is a CacheEntry list guarded by the ReentrantLock in target, and state is the
 * capacity. As an insets listener, the fields hold the app bar, content view, host and extra
 * bottom padding. For navigation, owner is a graph Node and items its NodeMap, which findNode and
 * collect walk through children and parents.
 */
package app.render

import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.view.View
import cache.CacheEntry
import collection.NodeMap
import com.google.android.material.appbar.AppBarLayout
import compat.InsetsBuilderApi29
import compat.InsetsBuilderApi30
import compat.InsetsBuilderApi31
import compat.InsetsBuilderApi34
import compat.InsetsBuilderImpl
import compat.InsetsBuilderLegacy
import compat.InsetsCompat
import compat.InsetsDispatcher
import compat.InsetsListener
import geometry.Insets
import graphics.BlendModes
import iteration.Traversal
import iteration.Traversals
import nav.NavNode
import nav.NavRequest
import nav.Node
import nav.PageAnimation
import ui.HostView
import util.ArraysExt
import util.Collections2
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.round

class PaintHelper() : InsetsListener {

    /**
     * Read as an AppBarLayout by onApplyInsets and as the graph Node by findNode and collect.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Holds the ArrayList<CacheEntry> for find and get, the HostView for onApplyInsets, or the
     * NodeMap for findNode.
     */
    @JvmField
    var items: Any? = null

    /**
     * The Paint for the drawing setters, the ReentrantLock guarding items for the cache methods,
     * or the content View for onApplyInsets.
     */
    @JvmField
    var target: Any? = null

    /**
     * The current blend mode for setBlendMode, the cache capacity for get, or the extra bottom
     * padding added in onApplyInsets.
     */
    @JvmField
    var state: Int = 0

    /**
     * Starts state at 3, so a first setBlendMode(3) returns early without touching the Paint.
     */
    constructor(paint: Paint) : this() {
        target = paint
        state = 3
    }

    /** 按 id 查找缓存项，命中时移到列表末尾。 */
    fun find(id: Int): CacheEntry? {
        // Both casts assume the cache roles of items and target; the list is read and changed only
        // while the lock is held.
        val list = items as ArrayList<CacheEntry>
        val lock = target as ReentrantLock
        lock.lock()
        try {
            return list.firstOrNull {
                it.id == id
            }?.also { entry ->
                list.remove(entry)

                // Removing and re-adding puts the hit at the tail, which keeps index 0 as the
                // least recently used entry, the one get evicts first.
                list.add(entry)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val appBar: View = owner as AppBarLayout
        val content = target as View
        // The bottom of the type-2 insets decides below whether content gets them as they are or
        // with that bottom set to 0.
        val navInsets = insets.impl.getInsets(2)
        val bottom = navInsets.bottom.toFloat()
        val host = items as HostView

        // 导航栏高度不超过 24dp 时去掉其底部占位
        if (bottom <= host.resources.displayMetrics.density * 24.0f) {
            // This branch dispatches nothing until an earlier call has taken the else branch and
            // set insetsApplied; after that, content receives a copy with the type-2 bottom set to
            // 0.
            if (host.insetsApplied) {
                val sdk = Build.VERSION.SDK_INT
                // The builder is picked by API level: 34 and up, 31, 30, 29, or the legacy one
                // below 29.
                val builder: InsetsBuilderImpl = if (sdk >= 34) {
                    InsetsBuilderApi34()
                } else if (sdk >= 31) {
                    InsetsBuilderApi31()
                } else if (sdk >= 30) {
                    InsetsBuilderApi30()
                } else if (sdk >= 29) {
                    InsetsBuilderApi29()
                } else {
                    InsetsBuilderLegacy()
                }
                builder.setInsets(2, Insets.of(navInsets.left, navInsets.top, navInsets.right, 0))
                InsetsDispatcher.dispatch(content, builder.build())
            }
        } else {
            InsetsDispatcher.dispatch(content, insets)
            host.insetsApplied = true
        }

        // Side insets pad content and the top inset pads the app bar, whichever branch ran above.
        content.setPadding(insets.leftInset(), content.paddingTop, insets.rightInset(), content.paddingBottom)
        appBar.setPadding(appBar.paddingLeft, insets.topInset(), appBar.paddingRight, appBar.paddingBottom)

        val body = host.content
        // The body's bottom padding uses the unzeroed navInsets.bottom plus state, so state 16 and
        // a bottom of 48 give 64.
        body.setPadding(
            body.paddingLeft,
            host.content.paddingTop,
            host.content.paddingRight,
            state + navInsets.bottom
        )
        // The same insets object is returned whether or not a modified copy was dispatched.
        return insets
    }

    fun setBlendMode(mode: Int) {
        // An unchanged mode returns early, so the paint's blend mode or xfermode is not rebuilt.
        if (state == mode) return

        state = mode

        val paint = target as Paint

        // API 29 and up take a BlendMode; older levels get a PorterDuffXfermode from the same mode
        // number.
        if (Build.VERSION.SDK_INT >= 29) {
            paint.blendMode = BlendModes.get(mode)
            return
        }

        paint.xfermode = PorterDuffXfermode(BlendModes.getMode(mode))
    }

    fun setColor(color: Long) {
        (target as Paint).color = BlendModes.toArgb(color)
    }

    /**
     * Maps 0..1 to 0..255 with rounding, so 0.2 gives 51; kotlin.math.round sends ties to the even
     * integer.
     */
    fun setAlpha(alpha: Float) {
        (target as Paint).alpha = round(alpha * 255.0f).toInt()
    }

    /**
     * Only 1 selects STROKE; every other value, including 0, gives FILL.
     */
    fun setStyle(style: Int) {
        (target as Paint).style = if (style == 1) {
            Paint.Style.STROKE
        } else {
            Paint.Style.FILL
        }
    }

    operator fun get(key: Int): CacheEntry {
        val list = items as ArrayList<CacheEntry>

        // find takes and releases the lock itself, and on a hit the entry has already been moved
        // to the tail.
        val existing = find(key)

        if (existing != null) return existing

        val lock = target as ReentrantLock
        lock.lock()
        try {
            // On a miss, adds a new entry with id key, a null stamp and value 0, then trims the
            // list from the front.
            return CacheEntry().also {
                it.id = key
                it.stamp = null
                it.value = 0L

                list.add(it)

                // 超出容量时丢弃最旧的缓存项
                while (list.size > state && list.isNotEmpty()) {
                    // With capacity 3 and [a, b, c], adding d makes size 4, so a at index 0 is
                    // dropped. A capacity of 0 empties the list, yet the new entry is still
                    // returned.
                    list.removeAt(0)
                }
            }
        } finally {
            lock.unlock()
        }
    }

    fun findNode(id: Int, child: NavNode?, heroHint: NavNode?, explored: Boolean): NavNode? {
        val graph: NavNode = owner as Node

        val nodes = items as NodeMap

        // A direct hit in this graph's NodeMap is returned at once when no heroHint is given.
        var result = nodes.get(id) as NavNode?

        if (heroHint != null) {
            // With a heroHint, the hit counts only if it is that node and shares its parent;
            // otherwise it is cleared so the child and parent searches run.
            if (result == heroHint && result?.parent == heroHint.parent) {
                return result
            }

            result = null
        } else if (result != null) {
            return result
        }

        // Each child Node other than child is searched with graph passed as its child, so that
        // search does not climb back into this graph. The loop stops at the first non-null result
        // or when the children run out.
        if (explored) {
            val iterator = (Traversals.of(kotlin.jvm.internal.u6e6u6d6u6e8(5, nodes)) as Traversal).iterator()

            do {
                if (!iterator.hasNext()) {
                    result = null
                    break
                }

                val candidate = iterator.next() as NavNode

                result = if (candidate is Node && candidate != child) {
                    candidate.navigation.findNode(id, graph, heroHint, true)
                } else {
                    null
                }
            } while (result == null)
        }

        // Still unfound, the search moves up to the parent, passing graph as child so the parent
        // skips this subtree. It stops when there is no parent or the parent is the node the
        // search came from.
        if (result == null) {
            val parent = graph.parent

            if (parent != null && parent != child) {
                return graph.parent!!.navigation.findNode(id, graph, heroHint, explored)
            }

            return null
        }

        return result
    }

    /** 汇总自身、子节点与父节点的匹配结果，取其中最优者。 */
    fun collect(output: PageAnimation?, request: NavRequest, errorIsRoot: Boolean, child: NavNode?): PageAnimation? {
        val graph = owner as Node

        val matches = ArrayList<PageAnimation>()

        // Each node except child adds its getFrozenSnapshot(request) result to matches when that
        // result is non-null.
        val iterator = graph.iterator()

        var match: PageAnimation?

        while (true) {
            val nodes = iterator as NodeIterator

            val hasNext = nodes.hasNext()

            match = null

            if (!hasNext) {
                break
            }

            val node = nodes.next() as NavNode

            if (node != child) {
                match = node.getFrozenSnapshot(request)
            }

            if (match != null) {
                matches.add(match)
            }
        }

        // Merges the matches from this graph's own nodes into one candidate.
        val best = Collections2.merge(matches) as PageAnimation?

        val parent = graph.parent

        // The third slot asks the parent via collectFrom(request, graph) only when a parent
        // exists, errorIsRoot is true and the parent is not child. Otherwise it holds match, which
        // the loop always leaves null on exit.
        return Collections2.merge(
            ArraysExt.nonNulls(
                arrayOf<PageAnimation?>(
                    output,
                    best,
                    if (parent != null && errorIsRoot && parent != child) {
                        parent.collectFrom(request, graph)
                    } else {
                        match
                    }
                )
            )
        ) as PageAnimation?
    }
}
