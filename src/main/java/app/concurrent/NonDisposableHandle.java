/*
 * A shared do-nothing handle that reports no parent, returns false from childCancelled and does
 * nothing on dispose, so the single INSTANCE can be reused wherever a disposable or child handle
 * is required.
 */
package app.concurrent;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final Job getParent() {
        return null;
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
