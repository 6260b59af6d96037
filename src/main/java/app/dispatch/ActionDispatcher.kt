/*
 * Implements a two-argument callable whose behaviour is chosen by kind. Kind 0 builds a vertically
 * padded layout node that calls content with contentColor provided from exitInfo.key. Kind 1
 * renders a primary Section with exitInfo.title. Any other kind builds a horizontally padded node
 * that holds a secondary Section with exitInfo.subtitle. Each branch casts its arguments to a
 * Composer and an integer, emits only when shouldExecute allows, and otherwise skips to the group
 * end.
 */
package app.dispatch

import com.bumptech.glide.ContentKt
import core.Unit
import function.Function2
import graphics.LongKey
import layout.ComposeUtilsKt
import layout.RememberKt
import app.util.ComposeEventKeys
import runtime.ComposeEmitterKt
import runtime.Composer
import tokens.ContentKeys
import ui.ContentDefaults
import ui.Modifiers

/**
 * Holds exitInfo, content and kind, which are fixed at construction and read on every invoke call;
 * every branch returns Unit.INSTANCE.
 */
class ActionDispatcher(
    @JvmField val exitInfo: ExitInfo,
    @JvmField val content: Function2<Any?, Any?, Any?>,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // kind selects which section variant this lambda composes
        when (kind) {
            0 -> {
                val c = p1 as Composer; val d = (p2 as Number).toInt()
                // shouldExecute receives bit 0 of d and whether bits 0–1 differ from 2; for
                // example, d = 2 gives (0, false) and d = 3 gives (1, true).
                if (c.shouldExecute((d and 1), ((d and 3) != 2))) {
                    val layoutModifier = ComposeUtilsKt.padding(Modifiers.Empty, 0f, SectionDefaults.VerticalPadding, 0f, 11)
                    val fillModifier = RememberKt.rememberValue(ContentDefaults.Default, false)
                    val keyHash = c.keyHash.hashCode()
                    val state = c.currentState()
                    val modifier = ContentKt.toLayout(layoutModifier, c)
                    // Start the layout node, creating it while inserting
                    run {
                        c.startGroup()
                        // Slots are inserted only while inserting, and otherwise the existing node
                        // is reused; either way the group stays open until endGroup.
                        if (c.inserting) c.insertSlots(ComposeEventKeys.Slots) else c.useNode()
                    }
                    ComposeEmitterKt.emit(ComposeEventKeys.ModifierKey, fillModifier, c)
                    ComposeEmitterKt.emit(ComposeEventKeys.StateKey, state, c)
                    // The key is rewritten only on insertion or when the stored slot differs from
                    // keyHash, so an unchanged hash causes no update.
                    if (c.inserting || c.nextSlot() != keyHash) {
                        c.updateValue(keyHash)
                        c.updateKey(ComposeEventKeys.SlotKey, keyHash)
                    }
                    ComposeEmitterKt.emit(ComposeEventKeys.ContentKey, modifier, c)
                    // content is invoked with contentColor set from exitInfo.key rather than
                    // wrapped in a Section.
                    ComposeEmitterKt.provide(
                        ContentLocals.contentColor.provide(LongKey(exitInfo.key)),
                        content, c, 8,
                    )
                    // This closes the group opened by startGroup, so the two calls must stay
                    // paired.
                    c.endGroup(true)
                } else c.skipToGroupEnd()
                return Unit.INSTANCE
            }
            1 -> {
                val c = p1 as Composer; val d = (p2 as Number).toInt()
                if (c.shouldExecute((d and 1), ((d and 3) != 2)))
                    // This kind emits no layout node of its own; Section receives the title and
                    // content directly.
                    SectionDefaults.Section(exitInfo.title, ContentKeys.Primary, content, c, 48)
                else c.skipToGroupEnd()
                return Unit.INSTANCE
            }
            else -> {
                // Any kind other than 0 and 1, including a negative one, reaches this branch.
                val c = p1 as Composer; val d = (p2 as Number).toInt()
                if (c.shouldExecute((d and 1), ((d and 3) != 2))) {
                    val layoutModifier = ComposeUtilsKt.padding(Modifiers.Empty, SectionDefaults.HorizontalPadding, 0f, 0f, 14)
                    val fillModifier = RememberKt.rememberValue(ContentDefaults.Default, false)
                    val keyHash = c.keyHash.hashCode()
                    val state = c.currentState()
                    val modifier = ContentKt.toLayout(layoutModifier, c)
                    run {
                        c.startGroup()
                        if (c.inserting) c.insertSlots(ComposeEventKeys.Slots) else c.useNode()
                    }
                    ComposeEmitterKt.emit(ComposeEventKeys.ModifierKey, fillModifier, c)
                    ComposeEmitterKt.emit(ComposeEventKeys.StateKey, state, c)
                    if (c.inserting || c.nextSlot() != keyHash) {
                        c.updateValue(keyHash)
                        c.updateKey(ComposeEventKeys.SlotKey, keyHash)
                    }
                    ComposeEmitterKt.emit(ComposeEventKeys.ContentKey, modifier, c)
                    // The Section is emitted inside the horizontally padded node, before the group
                    // closes.
                    SectionDefaults.Section(exitInfo.subtitle, ContentKeys.Secondary, content, c, 48)
                    c.endGroup(true)
                } else c.skipToGroupEnd()
                return Unit.INSTANCE
            }
        }
    }
}
