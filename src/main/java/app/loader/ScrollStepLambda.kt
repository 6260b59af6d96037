/*
 * Runs one scroll step for a page request. Orientation 2 picks the horizontal share of the packed
 * delta, and any other orientation picks the vertical share. ScrollBlock runs in the holder's
 * context on the scaled value, and its numeric result, scaled again, is packed into the offset
 * held in ref.
 */
package app.loader

import app.geometry.PackedOffset
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class ScrollStepLambda(
    val owner: PageHolder,
    val ref: Ref.LongRef,
    val deltaPacked: Long
) : suspend (PageRequest) -> Unit {
    override suspend fun invoke(request: PageRequest) {
        val provider = Base64Payload(
            owner, request
        )
        val helper = owner.holder
        val context = helper.context
        // The offset is read before the suspending call, so the packed result builds on that
        // earlier value.
        val job = ref.element
        val axis = if (owner.orientation == 2) {
            PackedOffset.horizontalSize(deltaPacked)
        } else {
            PackedOffset.verticalSize(deltaPacked)
        }
        val requested = withContext(context, ScrollBlock(owner.scale(axis), helper, provider))
        val applied = owner.scale(
            (requested as Number).toFloat(),
        )
        ref.element = (if (owner.orientation == 2) {
            PackedOffset.computeOffset(
                job, applied, 0F, 2
            )
        } else {
            PackedOffset.computeOffset(job, 0.0f, applied, 1)
        })
    }
}
