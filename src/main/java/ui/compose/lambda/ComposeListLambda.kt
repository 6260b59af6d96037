/*
 * Collects six callbacks selected by kind over one captured value. Kinds 0 to 4 receive a Composer
 * and changed flags. Kind 0 emits one reusable node per builder in a list, and kind 1 lays out
 * dialog content read from a State, with the semantics remembered once. Kinds 2 to 4 call the
 * content of a DialogLayout, a ContentHostView or a HostedContent. Any other kind acts as a fold
 * step over modifier elements, with the Composer captured instead of passed.
 */
package ui.compose.lambda

import dialog.Dialogs
import kotlin.jvm.internal.Lambda
import modifier.ComposedModifier
import modifier.EmptyModifier
import modifier.Modifier
import modifier.ModifierElement
import app.util.ComposeEventKeys
import platform.ContentHostView
import platform.HostedContent
import runtime.ComposeEmitterKt
import runtime.Composer
import runtime.Sentinels
import runtime.State
import semantics.SemanticsElement
import window.DialogLayout
import window.DialogSemantics

class ComposeListLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    @JvmField
    val kind: Int
    @JvmField
    val items: Any?

    constructor(holder: ContentHostView, ignored: Int, kind: Int) : super(2) {
        this.kind = kind
        items = holder
    }

    constructor(kind: Int, items: Any?) : super(2) {
        this.kind = kind
        this.items = items
    }

    override fun invoke(v1: Any?, v2: Any?): Any {
        val kind = this.kind
        val unit = Unit
        val parts = items
        when (kind) {
            0 -> {
                val composer = v1 as Composer
                val i = (v2 as Number).toInt()
                if (!composer.shouldExecute(i and 1, i and 3 != 2)) {
                    composer.skipToGroupEnd()
                } else {
                    for (builder in parts as List<Function2<Composer, Int, Unit>>) {

                        // The hash is read before the node starts and folded from Long to Int as
                        // the high word xor the low word, so 0x1_0000_0002 becomes 3.
                        val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)

                        val nodeFactory = ComposeEventKeys.CONSTRUCTOR

                        // Emit a node: create it while inserting, otherwise reuse the current one.
                        composer.startReusableNode()
                        // A node is created only while inserting; on recomposition the existing
                        // node at this slot is reused.
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }

                        ComposeEmitterKt.setCompositeKeyHash(composer, keyHash, ComposeEventKeys.SET_COMPOSITE_KEY_HASH)

                        // Each builder composes inside its own node, which end(true) then closes
                        // before the next builder starts.
                        builder(composer, 0)
                        composer.end(true)
                    }

                }
                return unit
            }
            1 -> {
                val composer = v1 as Composer
                val changed = (v2 as Number).toInt()

                if (!composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    composer.skipToGroupEnd()
                } else {
                    var semantics =
                        composer.rememberedValue()
                    // EMPTY marks a slot with nothing remembered, so SET_DIALOG is stored on first
                    // composition and read back on later runs.
                    if (semantics === Sentinels.EMPTY) {
                        semantics = DialogSemantics.SET_DIALOG
                        composer.updateRememberedValue(semantics)
                    }

                    val properties =
                        semantics as Function1<Any?, Any?>

                    // The content function is read from the State on each run, so a new value
                    // reaches dialogLayout on the next recomposition.
                    Dialogs.dialogLayout(
                        SemanticsElement(false, properties),
                        (parts as State<*>).value as Function2<Any?, Any?, Any?>,
                        composer,
                        0
                    )
                }
                return unit
            }
            2 -> {
                val composer = v1 as Composer
                (v2 as Number).toInt()
                (parts as DialogLayout).content(
                    ComposeEmitterKt.updateChangedFlags(1),
                    composer
                )
                return unit

            }
            3 -> {
                val composer = v1 as Composer
                val changed = (v2 as Number).toInt()

                // Applies the same skip rule as kind 0, with the branches written in the opposite
                // order.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    (parts as ContentHostView).content(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = v1 as Composer
                (v2 as Number).toInt()

                (parts as HostedContent).content(
                    ComposeEmitterKt.updateChangedFlags(1),
                    composer
                )
                return unit
            }
            else -> {

                // v1 is the modifier accumulated so far and v2 the next element; the step returns
                // the two joined with then.
                val outerBuilder = v1 as Modifier
                var update: Modifier = v2 as ModifierElement

                val composer = parts as Composer

                // A composed modifier is built by its factory first.
                if (update is ComposedModifier) {
                    // A ComposedModifier is expanded by calling its factory on EmptyModifier with
                    // the composer, and the result, after a further step that also takes the
                    // composer, replaces the element.
                    val factory = update.factory as Function3<Any?, Any?, Any?, Any?>
                    update = com.bumptech.glide.u6e6u6d6u6e2.`ۦۗۧ`(
                        factory.invoke(EmptyModifier.INSTANCE, composer, 0) as Modifier,
                        composer
                    )
                }

                return outerBuilder.then(update)
            }
        }
    }
}
