/*
 * Exposes one Handler, whose looper decides which thread posted work runs on.
 */
package sc

import android.os.Handler

/** coroutines-android's HandlerContext (its handler is private there) as SwitchLambda kind 16 uses it. */
interface HandlerOwner {
    val handler: Handler
}
