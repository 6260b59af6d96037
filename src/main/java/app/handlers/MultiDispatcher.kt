/*
 * Routes many unrelated callback interfaces through one class: kind picks the branch and target is
 * cast to the type that branch expects, so a mismatched pair fails with a ClassCastException when
 * the callback fires. Event handling adjusts a text span after edits, runs actions, resets hosts
 * on scroll and drives a bottom sheet. Insets handling resizes or pads views. construct builds
 * objects either through a no-arg constructor or without running one. The other methods fill an
 * editor context menu, apply completion suggestions, prune a shared node cache, push preference
 * values, take persistable URI grants after activity results and open a no-backup database helper.
 * No state is kept beyond the two constructor fields.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import androidx.preference.EditTextPreference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import io.github.rosemoe.sora.widget.CodeEditor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import me.galriZo.feature.settings.ui.A33PermissionActivity
import app.applist.AppListFragment
import app.cache.node.NodeCache
import app.collect.Collections2
import app.compat.InsetsCompat
import app.compat.ViewCompat
import app.compose.ComposeFunction
import app.db.DatabaseFactory
import app.db.HelperConfig
import app.db.NoBackupOpenHelper
import app.db.SupportHelper
import app.display.DensityUtils
import app.edit.ActionHolder
import app.edit.EditHolder
import app.events.Event
import app.events.EditEvent
import app.events.EventCallback
import app.events.EventHandler
import app.events.MenuEvent
import app.events.ScrollEvent
import app.events.ScrollState
import app.completion.CompletionHolder
import app.completion.CompletionItem
import app.completion.Completion
import app.compat.InsetsListener
import app.fn.Function2
import app.geom.Insets
import app.host.MenuAction
import app.host.MenuItemClickListener
import app.host.MenuItemModel
import app.host.MultiTypeHost
import app.observe.Observer
import app.prefs.BooleanPrefDelegate
import app.reflect.ConstructorNames
import app.result.ActivityResultCallback
import app.serial.SerializationErrors
import app.sheet.SheetHolder
import app.tree.TreeHolder
import app.ui.BackHandlingFragment
import app.ui.ViewBindingSheet
import app.db.ConfigCreator

/**
 * Only onEvent, onApplyWindowInsets, construct and onResult read kind; every other method casts
 * target directly whatever kind holds.
 */
class MultiDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) :
    Observer, ActivityResultCallback, InsetsListener, ObjectConstructor<Any>, EventCallback, EventHandler,
    Completion, ConfigCreator, HelperFactory, ParamProvider {

    @Suppress("UNCHECKED_CAST")
    override fun onEvent(event: Event, result: BooleanPrefDelegate) {
        // Any kind other than 10 to 13 forwards the event to target's onCreateMenu, so target must
        // then be an EventHandler.
        when (kind) {
            10 -> with(target as EditHolder) {
                event as EditEvent
                val s = span
                val o = event.op
                val fc = event.from
                val fv = fc.value
                val tc = event.to
                val tv = tc.value

                // insertion
                if (o == 2) {
                    // diff is the inserted length, taken as from minus to. With to 7 and from 10
                    // it is 3: a span [5,10] containing 7 grows to [5,13], and a span [8,12]
                    // shifts to [11,15].
                    val diff = fv - tv
                    if (s.start <= tv && s.end >= tv) s.end += diff
                    // A span starting exactly at the insertion point was handled above, so it only
                    // stretches and does not move.
                    if (s.start > tv) {
                        s.start += diff
                        s.end += diff
                    }
                // deletion
                } else if (o == 3) {
                    val diff = fv - tv
                    // l..e is the overlap of the deleted range [to, from) with the span; e <= l
                    // means there is no overlap.
                    val l = max(tv, s.start)
                    val e = min(fv, s.end)
                    if (e <= l) {
                        // A span wholly after the deletion shifts left by the deleted length, e.g.
                        // deleting 7..10 moves [12,15] to [9,12]; a span wholly before it is
                        // untouched.
                        if (s.start >= fv) {
                            s.start -= diff
                            s.end -= diff
                        }
                    } else {
                        // The span shrinks by the overlap. If it began inside the deleted range,
                        // its start is pulled back to to and its end by the same amount: deleting
                        // 7..10 turns [8,12] into [7,9], and [5,12] into [5,9].
                        s.end -= e - l
                        if (s.start > tv) {
                            val a = s.end
                            val i = s.start - tv
                            s.start -= i
                            s.end = a - i
                        }
                    }
                }
            }

            11 -> with(target as ActionHolder) {
                // The holder is invoked only while an action is set.
                if (action != null) invoke()
            }

            12 -> (target as MultiTypeHost).run {
                // A scroll event at the edge leaves the host as it is; any other scroll resets it.
                if ((event as ScrollEvent).isAtEdge()) return@run
                reset()
            }

            13 -> with(target as SheetHolder) {
                event as ScrollState
                // When the holder is disabled, the result flag is set to true and nothing else
                // happens.
                if (!enabled) {
                    result.value = true
                } else {
                    val s = event.state
                    // Expanding needs a state from 2 to 5, has(4), a movement of at most 80 on
                    // both axes, and a showing dialog. If any of these fails, has(1) deactivates
                    // the holder instead.
                    if ((s == 2 || s == 3 || s == 4 || s == 5) && has(4)
                        && (abs(event.x1 - event.x2) <= 80 && abs(event.y1 - event.y2) <= 80)
                        && dialog.isShowing
                    ) {
                        expand()
                    } else if (has(1)) {
                        setActive(false)
                    }
                }
            }

            else -> (target as EventHandler).onCreateMenu(event)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat =
        when (kind) {
            4 -> (target as TreeHolder).run {
                val minMax = insets.platform
                // Two masks are merged into the new left value, and the same masks ignoring
                // visibility form right.
                val a: Insets = minMax.getInsets(519)
                val b: Insets = minMax.getInsets(64)
                val newLeft: Insets = Insets.combine(a, b)
                val insetsIgnoringVisibility: Insets =
                    minMax.getInsetsIgnoringVisibility(519)
                val ignoringVisibility: Insets =
                    minMax.getInsetsIgnoringVisibility(64)
                val combine: Insets = Insets.combine(insetsIgnoringVisibility, ignoringVisibility)
                // Items are touched only when either value changed, so repeated identical insets
                // cost just this comparison.
                if (newLeft != left || combine != right) {
                    left = newLeft
                    right = combine
                    // Each item, from the last index down, gets both values and is refreshed.
                    for (i in items.size - 1 downTo 0) {
                        val item = items.get(i)
                        item.left = left
                        item.right = right
                        item.refresh()
                    }
                }
                // The insets are returned unconsumed.
                insets
            }

            7 -> with(target as ViewBindingSheet<*>) {
                val cp = oldBinding.root.layoutParams
                val displayHeight: Int
                val activity = requireActivity()

                // API 30 and above read the current window bounds, while older levels use the
                // default display's metrics. Either way the sheet root becomes as tall as that
                // height.
                if (Build.VERSION.SDK_INT >= 30) {
                    displayHeight = activity.windowManager.currentWindowMetrics.bounds.height()
                } else {
                    val displayMetrics = DisplayMetrics()
                    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    displayHeight = displayMetrics.heightPixels
                }

                cp.height = displayHeight
                oldBinding.root.layoutParams = cp
                (behavior.value as BottomSheetBehavior<*>).`ۦۗۚ`(true)
                insets
            }

            else -> (target as AppListFragment).run {
                // navigation bars
                val bar = insets.platform.getInsets(2)
                // The list first applies the insets itself. Its padding is then replaced with only
                // a bottom value, the navigation-bar bottom inset plus dp(24): e.g. an inset of 48
                // and a dp result of 72 give 120, and left, top and right become 0.
                with(listView) { ViewCompat.onApplyWindowInsets(this, insets) }
                with(listView as RecyclerView) {
                    setPadding(0, 0, 0, bar.bottom + DensityUtils.dp(24).toInt())
                }
                insets
            }
        }

    override fun construct(): Any? {
        return when (kind) {
            // Kind 5 treats target as a no-arg Constructor; any other kind treats it as a Class.
            5 -> {
                val c = target as Constructor<*>
                try {
                    c.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '${ConstructorNames.describe(c)}' with no args", e)
                } catch (e: InvocationTargetException) {
                    SerializationErrors.wrap(
                        "Failed to invoke constructor '${ConstructorNames.describe(c)}' with no args",
                        e.cause
                    )
                    null
                } catch (e: IllegalAccessException) {
                    SerializationErrors.wrap(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                    null
                }
            }
            else -> {
                val cl = target as Class<*>
                try {
                    // The instance is allocated without running any constructor, so its fields
                    // keep default values; any failure becomes a RuntimeException carrying the
                    // cause.
                    UnsafeAllocator.INSTANCE.newInstance(cl)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $cl. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    override fun onCreateMenu(event: Event) {
        // Requires target to be a MultiTypeHost whose view is a CodeEditor, and the event to be a
        // MenuEvent.
        val target = target as MultiTypeHost
        val menu = (event as MenuEvent).menu
        val editor = target.view as CodeEditor
        val context = editor.context
        val list = ArrayList<MenuItemModel>()

        MenuItemModel(context).apply {
            title = context.getString(android.R.string.copy)
            // Copy and cut are enabled only while the cursor has a selection; paste is enabled
            // only while the clipboard holds a primary clip.
            enabled = editor.cursor.isSelected
            // Each MenuAction carries target plus its own code: 1 for copy, 2 for cut and 0 for
            // paste.
            listener = MenuItemClickListener(MenuAction(target, 1))
        }.also {
            list.add(it)
        }

        MenuItemModel(context).apply {
            title = context.getString(android.R.string.cut)
            enabled = editor.cursor.isSelected
            listener = MenuItemClickListener(MenuAction(target, 2))
        }.also {
            list.add(it)
        }

        MenuItemModel(context).apply {
            title = context.getString(android.R.string.paste)
            enabled = editor.clipboardManager.hasPrimaryClip()
            listener = MenuItemClickListener(MenuAction(target, 0))
        }.also {
            list.add(it)
        }

        for (model in list) {
            // All items share group, id and order 0, so only each item's own listener tells clicks
            // apart.
            menu.add(0, 0, 0, model.title)
                .setEnabled(model.enabled)
                .setOnMenuItemClickListener(model.listener)
        }
    }

    override fun onSuggestions(suggestions: Array<Any?>, type: Int) {
        val holder = target as CompletionHolder
        val editor = holder.editor
        // Nothing happens while the holder has no editor.
        if (editor != null) {
            val list = ArrayList<CompletionItem>()
            for (item in suggestions) {
                // Every element must be a CompletionItem, or the cast throws.
                list.add(item as CompletionItem)
            }
            // The items are sorted by CompletionItem's natural order, then handed to the editor
            // wrapped in ApplySuggestions.
            list.sort()
            editor.`ۦۘ۟`(ApplySuggestions(holder, editor, list, 1))
        }
    }

    fun refreshList() {
        // target may be null, in which case the first null entry is dropped.
        val target = target as Function2<*, *, *>?
        synchronized(NodeCache.lock) {
            // Reading and replacing both happen under NodeCache.lock. The old list is never
            // mutated; a fresh copy replaces it.
            val items = NodeCache.items as Iterable<*>
            val list = ArrayList<Any?>(Collections2.collectionSizeOrDefault(items, 10))
            // only the first matching entry is dropped
            var removed = false
            // For example, [a, b, a] with target a becomes [b, a].
            for (item in items) {
                if (!removed && item == target) {
                    removed = true
                } else {
                    list.add(item)
                }
            }
            NodeCache.items = list
        }
    }

    override fun onChanged(value: Any?) {
        (target as EditTextPreference).setText(value as String?)
    }

    override fun onResult(o: Any?) {
        when (kind) {
            // Kind 3 passes the result straight to the function held by target.
            3 -> (target as ComposeFunction).getValue().invoke(o)
            8 -> (target as BackHandlingFragment).run {
                val uri = o as Uri
                val contextImpl = requireContext()
                // Uri.EMPTY skips the grant, and runCatching swallows any failure of it.
                if (uri != Uri.EMPTY) runCatching {
                    contextImpl.contentResolver.takePersistableUriPermission(
                        uri,
                        3
                    )
                }
            }
            else -> (target as A33PermissionActivity).run {
                // u is the list of pending entries. This first pass grants access to the single
                // data URI or, when there is none, to every non-empty clip URI.
                val u = pendingUris
                o as Intent?
                if (o != null) {
                    var uri1 = o.data
                    if (uri1 != null) {
                        if (uri1 != Uri.EMPTY) runCatching {
                            contentResolver.takePersistableUriPermission(
                                uri1!!,
                                3
                            )
                        }
                    } else {
                        var c = o.clipData
                        if (c != null) {
                            for (i in 0..<c.itemCount) {
                                // This u shadows the pending list and holds one clip item's URI.
                                val u = c.getItemAt(i).uri
                                if (u != null && u != Uri.EMPTY) {
                                    runCatching {
                                        contentResolver.takePersistableUriPermission(
                                            u,
                                            3
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The data URI is then matched against the tree URI built from the last
                    // pending entry. A match pops that entry and opens the picker for the next
                    // one, or refreshes the UI once none remain. A mismatch clears every pending
                    // entry and refreshes.
                    uri1 = o.data
                    if (uri1 != null) {
                        val seen = u.last()
                        if (uri1 == Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F$seen")) {
                            u.remove(u.last())
                            if (u.isNotEmpty()) {
                                picker.open(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F${u.last()}"))
                            }
                            if (u.isEmpty()) updateUi()
                        } else {
                            u.clear()
                            updateUi()
                        }
                    } else updateUi()
                }
            }
        }
    }

    override fun create(config: HelperConfig): SupportHelper? {
        // target must be a Context.
        val context = target as Context
        return with(config) {
            val s = name as String?
            val f = factory as DatabaseFactory?
            if (s == null || s.isEmpty()) {
                SerializationErrors.report("Must set a non-null database name to a configuration that uses the no backup directory.")
                null
            } else NoBackupOpenHelper(context, s, f, true, true)
        }

    }

}
