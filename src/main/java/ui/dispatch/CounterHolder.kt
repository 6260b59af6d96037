/*
 * Typed as Any, so readers cast counter before using it.
 */
package ui.dispatch

/** Holds the counter (an AtomicInteger) TaskRunner kind 13 reads. */
interface CounterHolder {
    val counter: Any
}
