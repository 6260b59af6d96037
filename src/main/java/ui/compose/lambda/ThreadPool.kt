/*
 * A bare object key matched by identity, so only this instance works.
 */
package ui.compose.lambda

/** The traverse key TaskRunner kind 18 looks up the nearest ancestor node with. */
object ThreadPool {
    @JvmField val shared = Any()
}
