// Stand-in for the Xposed framework's API (io.github.libxposed:api 100), which is not served: only the
// members the module calls. framework.XposedFramework plays the framework behind it.
package io.github.libxposed.api;

import android.content.SharedPreferences;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

public interface XposedInterface {
    /** A hooker class: the framework calls its static before(BeforeHookCallback) and after(AfterHookCallback, what before returned). */
    interface Hooker {
    }

    interface BeforeHookCallback {
        Member getMember();

        Object getThisObject();

        Object[] getArgs();

        void returnAndSkip(Object result);

        void throwAndSkip(Throwable throwable);
    }

    interface AfterHookCallback {
        Member getMember();

        Object getThisObject();

        Object[] getArgs();

        Object getResult();

        void setResult(Object result);

        void setThrowable(Throwable throwable);
    }

    /**
     * hook returns nothing here, whereas the library's hook returns an unhooker for the installed
     * hook.
     */
    void hook(Method origin, Class<? extends Hooker> hooker);

    void hook(Constructor<?> origin, Class<? extends Hooker> hooker);

    void log(String message, Throwable throwable);

    SharedPreferences getRemotePreferences(String group);
}
