package app.util

import base.Done
import function.Action
import kotlin.jvm.internal.Lambda

/**
 * Deferred work on a [LayoutHost]; [kind] selects whether it dispatches the pending request
 * or flushes the pending host.
 */
class DeferredAction(
    @JvmField val host: LayoutHost,
    @JvmField val kind: Int
) : Lambda<Any>(0), Action {
    override fun invoke(): Any {
        when (kind) {
            // requestTarget must be non-null for a dispatch; the other kind does nothing when
            // there is no pendingHost.
            KIND_DISPATCH -> host.dispatch(host.requestTarget!!, host.requestKey)
            else -> host.pendingHost?.flush()
        }
        return Done.INSTANCE
    }

    companion object {
        const val KIND_DISPATCH = 0
    }
}
