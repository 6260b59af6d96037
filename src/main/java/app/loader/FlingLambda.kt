package app.loader

import kotlinx.coroutines.CoroutineScope

internal class FlingLambda(owner: FlingOwner, startX: Float, startY: Float) : suspend (CoroutineScope) -> Unit {
    private val startX = startX
    private val startY = startY
    private val owner: FlingOwner = owner

    override suspend fun invoke(scope: CoroutineScope) {
        // both floats packed into one long: x in the high 32 bits, y in the low 32 bits
        val velocity = (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xFFFFFFFFL)
        owner.holder.dispatchFling(velocity)
    }
}
