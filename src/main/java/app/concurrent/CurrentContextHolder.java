/*
 * Keeps one blocking event loop per thread in a thread-local, creating it on that thread's first
 * call to current() and returning the same loop on later calls.
 */
package app.concurrent;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public abstract class CurrentContextHolder {

    public static final ThreadLocal<EventLoop> threadLocal = new ThreadLocal<EventLoop>();

    // Lazily creates one event loop per thread.
    public static EventLoop current() {
        EventLoop eventLoop = threadLocal.get();

        if (eventLoop == null) {
            eventLoop = new BlockingEventLoop(Thread.currentThread());
            threadLocal.set(eventLoop);
        }

        return eventLoop;
    }
}
