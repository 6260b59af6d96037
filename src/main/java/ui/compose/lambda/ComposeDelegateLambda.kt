/*
 * Forwards captured arguments to one of two composable calls, chosen by kind. Kind 0 passes a
 * SubcomposeState, a Modifier and the content to subcomposeLayoutWithState. Any other kind passes
 * a Function0, DialogProperties and a RestartableLambda to Dialogs.dialog. The Composer arrives as
 * the first argument, and the second is unboxed as a number and dropped.
 */
package ui.compose.lambda

import dialog.Dialogs
import kotlin.jvm.internal.Lambda
import lambdas.RestartableLambda
import modifier.Modifier
import runtime.ComposeEmitterKt
import runtime.Composer
import window.DialogProperties

class ComposeDelegateLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val content: Function2<Any?, Any?, Any?>
    @JvmField
    val flags: Int

    /**
     * Arguments are stored in call order whatever the kind: layers becomes first, math becomes
     * second and nodes becomes content.
     */
    constructor(layers: Any?, math: Any?, nodes: Function2<Any?, Any?, Any?>, flags: Int, kind: Int) : super(2) {
        this.kind = kind
        first  = layers
        second = math
        content = nodes
        this.flags = flags
    }

    override fun invoke(v1: Any?, v2: Any?): Any {

        val factory = v1 as Composer

        (v2 as Number).toInt()

        when (kind) {
            0 -> {
                val state =
                    first as SubcomposeState
                val modifier = second as Modifier
                // Bit 0 is forced on before updateChangedFlags; it is the same bit that
                // shouldExecute reads as its first argument in the sibling lambdas, and the dialog
                // branch sets it the same way.
                val changed = ComposeEmitterKt.updateChangedFlags(flags or 0b1)

                SubcomposeLayouts.subcomposeLayoutWithState(
                    state,
                    modifier,
                    content,
                    factory,
                    changed,
                )

                return Unit
            }

            else -> {
                Dialogs.dialog(
                    first as Function0<*>,
                    second as DialogProperties,
                    content as RestartableLambda,
                    factory,
                    ComposeEmitterKt.updateChangedFlags(flags or 0b1),
                )
                return Unit
            }
        }
    }
}
