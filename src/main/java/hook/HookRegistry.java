package hook;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.wrap.TypedWrapper;
import info.HookInfo;
import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

/**
 * The hooks of this process by the member's hash code, class and member. It is also the hooker the
 * framework calls around each hooked member; after is HookDispatcher's.
 */
public final class HookRegistry extends HookDispatcher {
    public static final HookInfo[] EMPTY_HOOKS = new HookInfo[0];
    public static final Map<Integer, Map<Class<?>, Map<Member, HookState>>> HOOKS = new ConcurrentHashMap<>();
    /** The module entry loaded in this process. */
    public static Object MODULE;

    public static HookParam before(XposedInterface.BeforeHookCallback callback) {
        return before(callback, callback.getMember().hashCode());
    }

    /** Adds a hooker to the member; the framework hooks the member with its first one. */
    public static void hook(Member member, TypedWrapper hooker) {
        HookState state = HOOKS.computeIfAbsent(member.hashCode(), k -> new ConcurrentHashMap<>())
                .computeIfAbsent(member.getDeclaringClass(), k -> new ConcurrentHashMap<>())
                .computeIfAbsent(member, k -> new HookState());
        synchronized (state.lock) {
            if (state.hooks.length == 0) {
                if (member instanceof Method) {
                    ((XposedModule) MODULE).hook((Method) member, HookRegistry.class);
                } else {
                    ((XposedModule) MODULE).hook((Constructor<?>) member, HookRegistry.class);
                }
            }
            HookInfo[] hooks = Arrays.copyOf(state.hooks, state.hooks.length + 1);
            hooks[hooks.length - 1] = new HookInfo(hooker);
            state.hooks = hooks;
        }
    }
}
