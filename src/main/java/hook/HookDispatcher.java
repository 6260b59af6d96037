/*
 * Runs every hooker registered for an Xposed-hooked member around its call. `before` finds the
 * member's HookState through HookRegistry.HOOKS by hash code, then by declaring class, then by
 * member. It then calls each hooker's `before` in ascending order on one shared HookParam. `after`
 * must receive that same param: it calls each hooker's `after` in descending order and then clears
 * the param. A hooker that throws is logged through the module, and the loop goes on to the next
 * hooker.
 */
package hook;

import info.HookInfo;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Member;

import errors.SerializationErrors;

import app.wrap.TypedWrapper;

public abstract class HookDispatcher implements XposedInterface.Hooker {
    public static HookParam before(XposedInterface.BeforeHookCallback callback, int hashCode) {
        // 1. get the hooks list contains the current member
        var hooks = HookRegistry.HOOKS.get(hashCode);
        if (hooks == null) return null;
        Member member = callback.getMember();
        var methodHookInfo = hooks.get(member.getDeclaringClass());
        if (methodHookInfo == null) return null;
        var hookState = methodHookInfo.get(member);
        if (hookState == null) return null;

        // 2. clone the hooks list
        HookInfo[] hooksToInvoke;
        synchronized (hookState.lock) {
            // The array is copied under the lock, so a concurrent change to hookState.hooks cannot
            // alter this call's list. The same snapshot is reused later by `after`.
            hooksToInvoke = hookState.hooks != null ? hookState.hooks.clone() : HookRegistry.EMPTY_HOOKS;
        }
        if (hooksToInvoke.length == 0) {
            // A null return carries no param. If null is passed on to `after`, it reports a
            // failure.
            return null;
        }

        // 3. create hook param
        var param = new HookParam();
        param.index = -1;
        param.hooks = hooksToInvoke;
        param.beforeCallback = callback;
        param.after = false;

        // 4. traverse order by asc
        for (int i = 0; i < hooksToInvoke.length; i++) {
            // 5. set param index
            param.index = i;
            // 6. invoke hooker method
            var hookInfo = hooksToInvoke[i];
            try {
                ((TypedWrapper) hookInfo.hooker).before(param);
            } catch (Throwable e) {
                ((XposedModule) HookRegistry.MODULE).log(e.toString(), e);
            }
        }
        // This leaves the param pointing at no hooker between the two phases.
        param.index = -1;
        return param;
    }

    public static void after(XposedInterface.AfterHookCallback callback, HookParam param) {
        if (param == null) {
            SerializationErrors.fail("param is null");
            return;
        }
        param.after = true;
        param.afterCallback = callback;
        // traverse order by desc
        for (int i = param.hooks.length - 1; i >= 0; i--) {
            // 1. set param index
            param.index = i;
            // 2. invoke hooker method
            var hookInfo = param.hooks[i];
            try {
                ((TypedWrapper) hookInfo.hooker).after(param);
            } catch (Throwable e) {
                ((XposedModule) HookRegistry.MODULE).log(e.toString(), e);
            }
        }
        // 3. clear all hook param data
        param.hooks = null;
        param.extras = null;
        param.beforeCallback = null;
        param.afterCallback = null;
    }
}
