package logging;

import android.util.Log;

/** The module's log. */
public final class ModuleLogger {
    public static void log(String message, Throwable throwable) {
        Log.e("GalriZo", String.valueOf(message), throwable);
    }
}
