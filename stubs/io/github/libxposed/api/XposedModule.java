// Stand-in for the Xposed framework's API (io.github.libxposed:api 100), which is not served: only the
// members the module calls. The module entry extends it; calls go to the framework (base).
package io.github.libxposed.api;

import android.content.SharedPreferences;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class XposedModule implements XposedInterface, XposedModuleInterface {
    private final XposedInterface base;

    public XposedModule(XposedInterface base, ModuleLoadedParam param) {
        this.base = base;
    }

    @Override
    public final void hook(Method origin, Class<? extends Hooker> hooker) {
        base.hook(origin, hooker);
    }

    @Override
    public final void hook(Constructor<?> origin, Class<? extends Hooker> hooker) {
        base.hook(origin, hooker);
    }

    @Override
    public final void log(String message, Throwable throwable) {
        base.log(message, throwable);
    }

    @Override
    public final SharedPreferences getRemotePreferences(String group) {
        return base.getRemotePreferences(group);
    }
}
