/*
 * A memberless marker type; implementers can be passed to EventSink.dispatch.
 */
package n1

interface Event
