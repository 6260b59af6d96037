// Stand-in for the Xposed framework (LSPosed) in a target app, which is not served and cannot run
// here: it loads the module entry named in META-INF/xposed/java_init.list for a package, keeps the
// hookers the module hooks with, and calls a hooked member as the framework's bridge does: the
// hooker's before, the member by reflection unless skipped, then the hooker's after. The remote
// preferences are this device's SharedPreferences of the same name; logs are kept in logs.
package framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModuleInterface;

public final class XposedFramework implements XposedInterface {
    public final Context context;
    /**
     * Only one hooker is kept per member here, so a second hook on the same member replaces the
     * first, whereas the framework runs every hooker registered for a member.
     */
    public final Map<Member, Class<? extends Hooker>> hookers = new HashMap<>();
    /** What the module logged. */
    public final List<String> logs = new ArrayList<>();

    public XposedFramework(Context context) {
        this.context = context;
    }

    /** Loads the module entry into the app packageName, whose classes come from classLoader. */
    public XposedModuleInterface load(String packageName, ClassLoader classLoader) throws Exception {
        String entry;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                XposedFramework.class.getResourceAsStream("/META-INF/xposed/java_init.list")))) {
            // Only the first line of java_init.list is read as the entry class here, whereas the
            // framework loads every class the list names.
            entry = in.readLine().trim();
        }
        XposedModuleInterface module = (XposedModuleInterface) Class.forName(entry)
                .getConstructor(XposedInterface.class, XposedModuleInterface.ModuleLoadedParam.class)
                .newInstance(this, new XposedModuleInterface.ModuleLoadedParam() {
                });
        module.onPackageLoaded(new XposedModuleInterface.PackageLoadedParam() {
            @Override
            public String getPackageName() {
                return packageName;
            }

            @Override
            public ClassLoader getClassLoader() {
                return classLoader;
            }
        });
        return module;
    }

    @Override
    public void hook(Method origin, Class<? extends Hooker> hooker) {
        hookers.put(origin, hooker);
    }

    @Override
    public void hook(Constructor<?> origin, Class<? extends Hooker> hooker) {
        hookers.put(origin, hooker);
    }

    @Override
    public void log(String message, Throwable throwable) {
        logs.add(message);
        Log.e("Xposed", message, throwable);
    }

    @Override
    public SharedPreferences getRemotePreferences(String group) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    /** Calls a method (or makes an instance through a constructor, thisObject null) as a target app would. */
    public Object invoke(Member member, Object thisObject, Object... args) throws Throwable {
        Call call = new Call(member, thisObject, args);
        Class<? extends Hooker> hooker = hookers.get(member);
        Method before = hooker == null ? null : hooker.getMethod("before", BeforeHookCallback.class);
        // For a constructor, the before hook sees a null getThisObject here, because the instance
        // is set only after newInstance, whereas the framework already passes the allocated
        // object.
        Object context = before == null ? null : before.invoke(null, call);
        if (!call.skipped) {
            ((AccessibleObject) member).setAccessible(true);
            try {
                call.result = member instanceof Method ? ((Method) member).invoke(thisObject, call.args)
                        : ((Constructor<?>) member).newInstance(call.args);
            } catch (InvocationTargetException e) {
                call.throwable = e.getCause();
            }
            if (member instanceof Constructor) call.thisObject = call.result;
        }
        if (before != null) {
            hooker.getMethod("after", AfterHookCallback.class, before.getReturnType()).invoke(null, call, context);
        }
        if (call.throwable != null) throw call.throwable;
        return call.result;
    }

    static final class Call implements BeforeHookCallback, AfterHookCallback {
        final Member member;
        Object thisObject;
        final Object[] args;
        Object result;
        Throwable throwable;
        boolean skipped;

        Call(Member member, Object thisObject, Object[] args) {
            this.member = member;
            this.thisObject = thisObject;
            this.args = args;
        }

        @Override
        public Member getMember() {
            return member;
        }

        @Override
        public Object getThisObject() {
            return thisObject;
        }

        @Override
        public Object[] getArgs() {
            return args;
        }

        @Override
        public Object getResult() {
            return result;
        }

        @Override
        public void setResult(Object result) {
            this.result = result;
            this.throwable = null;
        }

        @Override
        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
        }

        @Override
        public void returnAndSkip(Object result) {
            setResult(result);
            skipped = true;
        }

        @Override
        public void throwAndSkip(Throwable throwable) {
            setThrowable(throwable);
            skipped = true;
        }
    }
}
