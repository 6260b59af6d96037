package app.wrapper

import android.graphics.Region
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.material.behavior.SwipeDismissBehavior
import app.appbar.ToolbarCallbackAdapter
import app.collect.Collector
import app.errors.IterationErrors
import app.graphics.ResolvedColor
import app.handlers.ListDiffer
import app.handlers.ListUpdateListener
import app.handlers.Sink
import app.host.MultiTypeHost
import app.io.ByteReader
import app.io.EndOfStreamException
import app.layout.ChildLayoutParams
import app.loader.FactoryRegistry
import app.loader.Loader
import app.loader.LoaderFactory
import app.loading.HostLoader
import app.locals.LocalAccess
import app.menu.CascadingPopup
import app.menu.HoverRunnable
import app.menu.MenuCallback
import app.menu.MenuEntry
import app.menu.MenuInfo
import app.menu.MenuTree
import app.menu.PresenterCallback
import app.menu.SubMenuTree
import app.os.StringFormatter
import app.pager.PageListener
import app.profile.ResultListener
import app.sheet.EdgeToEdgeCallback
import app.sheet.SheetDialog
import app.stream.StateStream
import app.stream.StateStreams
import app.style.ColorLocals
import app.style.ColorValue
import app.style.FallbackColorLocals
import app.style.FixedColor
import app.style.StyledTextNode
import app.text.Factories
import app.text.HandlerHolder
import app.text.Watcher
import app.threads.NamedThreadFactory
import app.util.ReflectUtils
import app.view.InsetsListener
import app.view.MenuItemHandler
import app.view.ViewInsets
import app.view.ViewSupport
import app.widget.ActionPresenter
import app.widget.ItemHoverListener
import app.widget.ToolbarItemClickListener
import app.widget.ViewAction
import app.wrap.Wrapper
import java.io.InputStream
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holds a tag and a value; the tag decides which role the value plays.
 */
open class TaggedValue : ResultListener, PageListener, LoaderFactory, ListUpdateListener, ByteReader,
    InsetsListener, ViewAction, PresenterCallback, MenuCallback, ItemHoverListener {

    /**
     * Every constructor sets this once, and onApplyWindowInsets and getColorValue branch on it.
     * The other methods assume value already has the type they cast to, and a cast of the wrong
     * type fails with an exception.
     */
    @JvmField
    val tag: Int

    /**
     * This is mutable and nullable. The Char constructor leaves it null, so a caller must assign
     * it before any method that casts it.
     */
    @JvmField
    var value: Any? = null

    /**
     * The pair is stored as given, with no check that value matches the tag.
     */
    constructor(tag: Int, value: Any?) {
        this.tag = tag
        this.value = value
    }

    /**
     * The Byte argument is never read and only selects this overload. Tags 16, 17 and 23 get a
     * Wrapper, a Region and a handler for the main looper. Any other tag, for example 5, gets a
     * MultiTypeHost built with 28, which build() can later wrap.
     */
    constructor(tag: Int, marker: Byte) {
        this.tag = tag
        when (tag) {
            16 -> {
                this.value = Wrapper(ReflectUtils.CONTEXT)
            }
            17 -> {
                this.value = Region()
            }
            23 -> {
                this.value = StringFormatter.createHandler(Looper.getMainLooper())
            }
            else -> {
                this.value = MultiTypeHost(28)
            }
        }
    }

    /**
     * Tag 22 is fixed here, and the TextView is only handed to a HandlerHolder.
     */
    constructor(onSelectedListener: TextView) {
        this.tag = 22

        this.value = HandlerHolder(onSelectedListener)
    }

    /**
     * Only the tag is set. The marker is unused, and value stays null until it is assigned
     * directly.
     */
    constructor(tag: Int, marker: Char) {
        this.tag = tag
    }

    /**
     * For tag 24 the pool has no core threads and no upper bound. The SynchronousQueue holds no
     * tasks, so each submission reuses an idle thread or starts a new one, and idle threads end
     * after 60 seconds.
     */
    constructor(threadFactory: NamedThreadFactory) {
        this.tag = 24

        this.value = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    /**
     * For tag 14 the stream starts from a zero-filled IntArray of the given length, and a negative
     * size throws NegativeArraySizeException.
     */
    constructor(size: Int) {
        this.tag = 14
        this.value = StateStreams.mutable(IntArray(size))
    }

    /**
     * For tag 21 the Sink links the field and its Watcher, and the watcher is registered before
     * the editable factory is set.
     */
    constructor(editText: EditText) {
        this.tag = 21

        val sink = Sink()
        sink.target = editText
        val watcher = Watcher(editText)
        sink.watcher = watcher
        editText.addTextChangedListener(watcher)
        // The outer check skips the lock once the shared Factories exists. The inner check keeps
        // two threads that both saw null from each creating one.
        if (Factories.instance == null) {
            synchronized(Factories.lock) {
                if (Factories.instance == null) {
                    val factories = Factories()
                    try {
                        // The class is looked up by name without initializing it. If the lookup
                        // fails, PreventChange keeps what it held and the instance is still
                        // published.
                        Factories.PreventChange = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, Factories::class.java.classLoader)
                    } catch (th: Throwable) {
                        // the class may be missing on this platform
                    }
                    Factories.instance = factories
                }
            }
        }
        // Every EditText passed to this constructor ends up sharing the same factory instance.
        editText.setEditableFactory(Factories.instance)
        this.value = sink
    }

    companion object {
        @JvmStatic
        fun rejectEntries(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw IterationErrors.fromNext(iterator)
            }
        }
    }

    /**
     * Skips up to count bytes and returns how many were skipped. When skip makes no progress, one
     * read() separates end of stream from a stall. Example: count 10, skip returns 4, then 0 while
     * read gives a byte, then skip returns 5, so remaining goes 10, 6, 5, 0 and 10 is returned. If
     * read had given -1 instead, 4 is returned.
     */
    override fun skip(count: Long): Long {
        val stream = this.value as InputStream
        // A negative count returns 0 without touching the stream.
        if (count < 0L) {
            return 0L
        }
        var remaining = count
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return count - remaining
    }

    /**
     * The four list-update callbacks pass position and count unchanged to the differ's
     * updateTarget.
     */
    override fun onInserted(position: Int, count: Int) {
        (this.value as ListDiffer).updateTarget.notifyInserted(position, count)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (this.value as ListDiffer).updateTarget.notifyChanged(position, count, payload)
    }

    /**
     * The page callbacks do nothing in this class.
     */
    override fun onPageScrolled(position: Int, offset: Float) {}

    override fun onRemoved(position: Int, count: Int) {
        (this.value as ListDiffer).updateTarget.notifyRemoved(position, count)
    }

    /**
     * Finds which showing menu the hovered entry belongs to and schedules a HoverRunnable 200 ms
     * later with the next deeper menu info. With showingMenus [A, B], a hover in A carries B and a
     * hover in B carries null. If the menu isn't showing, nothing is scheduled.
     */
    override fun onItemHoverEnter(menu: MenuTree, item: MenuEntry) {
        val popup = this.value as CascadingPopup
        val handler = popup.handler
        // The null token clears every pending callback and message, so moving to another entry
        // drops any earlier pending hover.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = -1
        for (i in 0 until size) {
            if (menu === (showingMenus[i] as MenuInfo).menu) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < showingMenus.size) showingMenus[index] as MenuInfo else null
        // The menu is the token, which is what onItemHoverExit removes by.
        handler.postAtTime(HoverRunnable(this, nextInfo, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    @Throws(EndOfStreamException::class)
    override fun read(count: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        while (total < count) {
            lastRead = (this.value as InputStream).read(buffer, total, count - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        if (total == 0 && lastRead == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    /**
     * Whatever the code, it is passed on unchanged as the receiver's result code.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (this.value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Tag 11 rebinds the sheet dialog's edge callback to the new insets and returns them
     * unchanged. Any other tag treats value as a CoordinatorLayout and returns the insets as the
     * child behaviors left them.
     */
    override fun onApplyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        return when (this.tag) {
            11 -> {
                val dialog = this.value as SheetDialog
                // Without this removal, behavior.`ۦۘۡ` would keep the callback holding the old
                // insets next to the new one.
                val previous = dialog.edgeCallback
                if (previous != null) {
                    dialog.behavior.`ۦۘۡ`.remove(previous)
                }
                val callback = EdgeToEdgeCallback(dialog.sheetView, insets)
                dialog.edgeCallback = callback
                callback.setWindow(dialog.window)
                val behavior = dialog.behavior
                val current = dialog.edgeCallback
                val callbacks = behavior.`ۦۘۡ`
                // The contains check keeps the same callback from being added twice.
                if (!callbacks.contains(current)) {
                    callbacks.add(current)
                }
                insets
            }
            else -> {
                val impl = insets.impl
                val layout = this.value as CoordinatorLayout
                var applied = insets
                // Insets equal to the stored ones skip all work, including requestLayout, and are
                // returned as received.
                if (!Objects.equals(layout.`ۦۗۡ`, insets)) {
                    layout.`ۦۗۡ` = insets
                    val hasTopInset = insets.getTopInset() > 0
                    layout.`ۦۗۢ` = hasTopInset
                    // Drawing stays enabled only when there is a top inset or a background.
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    // Consumed insets are still stored but are not offered to any child.
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            val map = ViewSupport.animatorMap
                            val behavior = (child.layoutParams as ChildLayoutParams).behavior
                            // Each behavior gets the insets the ones before it left, until one
                            // consumes them.
                            if (child.fitsSystemWindows && behavior != null) {
                                applied = behavior.onApplyWindowInsets(layout, child, applied)
                                if (applied.impl.isConsumed()) break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                // The layout stores the incoming insets, but the caller gets what the child
                // behaviors returned.
                applied
            }
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun onScrollStateChanged(state: Int) {}

    @Throws(EndOfStreamException::class)
    override fun readUByte(): Short {
        // read() yields 0..255 or -1, so the Short is always in 0..255, and -1 becomes
        // EndOfStreamException.
        val read = (this.value as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    /**
     * Removes only the callbacks that onItemHoverEnter posted with this menu as token.
     */
    override fun onItemHoverExit(menu: MenuTree, item: MenuItem) {
        (this.value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Offers the item to each provider in order and stops at the first that handles it. Otherwise
     * it falls back to the window callback, passing 0 as the first argument. It returns false when
     * `ۦۗۗ` or `ۦۘۨ` is null.
     */
    override fun onMenuItemSelected(menu: MenuTree, item: MenuItem): Boolean {
        val listener = (this.value as ActionMenuView).`ۦۗۗ`
        if (listener != null) {
            val toolbar = (listener as ToolbarItemClickListener).toolbar
            for (provider in toolbar.`ۦۘۥ`.providers) {
                if ((provider as MenuItemHandler).onItemSelected(item)) {
                    return true
                }
            }
            val menuListener = toolbar.`ۦۘۨ`
            return if (menuListener != null) {
                (menuListener as ToolbarCallbackAdapter).owner.windowCallback.onMenuItemSelected(0, item)
            } else {
                false
            }
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuTree) {
        val callback = (this.value as ActionMenuView).`ۦۗۜ`
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * The presenter's own menu returns false untouched. For a submenu, the item's id is recorded
     * in openSubMenuId before the callback decides the result, and the result is false if there is
     * no callback.
     */
    override fun onOpenSubMenu(menu: MenuTree): Boolean {
        val presenter = this.value as ActionPresenter
        if (menu !== presenter.menu) {
            presenter.openSubMenuId = (menu as SubMenuTree).item.id
            val callback = presenter.callback
            if (callback != null) {
                return callback.onOpenSubMenu(menu)
            }
        }
        return false
    }

    @Throws(EndOfStreamException::class)
    override fun getIntValue(): Int {
        // Reads two bytes high byte first: 0x12 then 0x34 give 0x1234, which is 4660, so the
        // result stays in 0..65535.
        return (readUByte().toInt() shl 8) or readUByte().toInt()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (this.value as ListDiffer).updateTarget.notifyMoved(fromPosition, toPosition)
    }

    override fun onCloseMenu(menu: MenuTree, allMenusAreClosing: Boolean) {
        // Closing a submenu closes its whole tree from the root before the callback hears about
        // the original menu.
        if (menu is SubMenuTree) {
            menu.parent.getRoot().close(false)
        }
        val callback = (this.value as ActionPresenter).callback
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    /**
     * Only when behavior.`ۦۗۡ`(view) is true does it slide the view one full width, hide it,
     * notify `ۦۖۨ` and return true. Direction 0 in RTL or direction 1 in LTR moves it left, and
     * every other case moves it right. Example: width 300, direction 1 and LTR give an offset of
     * -300.
     */
    override fun perform(view: View): Boolean {
        val behavior = this.value as SwipeDismissBehavior<*>
        if (behavior.`ۦۗۡ`(view)) {
            val rtl = view.layoutDirection == 1
            val direction = behavior.`ۦۖۢ`
            val offset = if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
            val map = ViewSupport.animatorMap
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            val listener = behavior.`ۦۖۨ`
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * Tag 28 tries the node's current color, then ColorLocals, then FallbackColorLocals, moving on
     * whenever the value is 16 or the local is null. The fallback is returned even if it is 16,
     * and other tags return the FixedColor's color as is.
     */
    fun getColorValue(): Long {
        return when (this.tag) {
            28 -> {
                val node = this.value as StyledTextNode
                var color = node.colorSource.currentColor()
                // 16 is treated as unset: fall back to the provided colors
                if (color == 16L) {
                    val colorValue = LocalAccess.read(node, ColorLocals.current) as ColorValue?
                    if (colorValue != null) {
                        color = colorValue.color
                        if (color != 16L) {
                            return color
                        }
                    }
                    color = (LocalAccess.read(node, FallbackColorLocals.current) as ResolvedColor).color
                }
                color
            }
            else -> (this.value as FixedColor).color
        }
    }

    /**
     * The call is forwarded unchanged to the AutofillManager held in value.
     */
    fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        (this.value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
    }

    /**
     * The registry is not used. The loader wraps the MultiTypeHost, such as the one the Byte
     * constructor makes for tags it doesn't list.
     */
    override fun build(registry: FactoryRegistry): Loader {
        return HostLoader(this.value as MultiTypeHost)
    }

    /**
     * Collection is delegated to the StateStream, and the Nothing return type means this never
     * completes normally.
     */
    suspend fun collect(collector: Collector): Nothing {
        (this.value as StateStream).collect(collector)
    }
}
