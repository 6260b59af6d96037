/*
 * A plain weak reference to any object, adding no behaviour beyond its constructor.
 */
package ui.dispatch;

import java.lang.ref.WeakReference;

public final class WeakHolder extends WeakReference<Object> {
    public WeakHolder(Object obj) {
        super(obj);
    }
}
