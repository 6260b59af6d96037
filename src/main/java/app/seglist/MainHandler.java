/*
 * Single shared handler on the main looper: messages and runnables posted to it run on the UI
 * thread.
 */
package app.seglist;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public static final MainHandler INSTANCE = new MainHandler(Looper.getMainLooper());

    public MainHandler(Looper looper) {
        super(looper);
    }
}
