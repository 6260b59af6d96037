package tc

import n1.Event

/** Takes the events TaskRunner kind 16 hands on. */
interface EventSink {
    fun dispatch(event: Event)
}
