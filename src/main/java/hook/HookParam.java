/*
 * Hands each hooker a view of the current call that forwards to the before or after Xposed
 * callback, depending on the `after` flag. `index` is set by HookDispatcher to the hooker being
 * run. It selects that hooker's slot in `extras`, so a value stored in the before phase is read
 * back by the same hooker in the after phase.
 */
package hook;

import info.HookInfo;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Member;

import errors.SerializationErrors;

import api.Param;

import call.MethodCall;

public final class HookParam implements Param {
    public HookInfo[] hooks;
    public int index;
    public Object[] extras;
    public boolean after;
    public XposedInterface.BeforeHookCallback beforeCallback;
    public XposedInterface.AfterHookCallback afterCallback;

    @Override
    public Object[] getArgs() {
        checkValid();
        if (after) {
            return afterCallback.getArgs();
        } else {
            return beforeCallback.getArgs();
        }
    }

    @Override
    public Member getMember() {
        checkValid();
        if (after) {
            return afterCallback.getMember();
        } else {
            return beforeCallback.getMember();
        }
    }

    @Override
    public Object getResult() {
        checkValid();
        if (after) {
            return afterCallback.getResult();
        } else {
            // The original member has not run yet in the before phase, so there is no result to
            // return.
            return null;
        }
    }

    @Override
    public Object getThisObject() {
        checkValid();
        if (after) {
            return afterCallback.getThisObject();
        } else {
            return beforeCallback.getThisObject();
        }
    }

    @Override
    public void setResult(Object result) {
        checkValid();
        if (after) {
            afterCallback.setResult(result);
        } else {
            // In the before phase, setting a result skips the original member and returns this
            // value instead.
            beforeCallback.returnAndSkip(result);
        }
    }

    @Override
    public void setThrowable(Throwable throwable) {
        checkValid();
        if (after) {
            afterCallback.setThrowable(throwable);
        } else {
            beforeCallback.throwAndSkip(throwable);
        }
    }

    @Override
    public void setExtra(MethodCall methodCall) {
        checkValid();
        if (extras == null) {
            // The array is allocated only on the first store and sized to hooks.length, so each
            // hooker index has its own slot.
            extras = new Object[hooks.length];
        }
        extras[index] = methodCall;
    }

    @Override
    public Object getExtra() {
        checkValid();
        return extras == null ? null : extras[index];
    }

    public void checkValid() {
        // This check fails once HookDispatcher.after has nulled the callbacks at the end of a
        // call.
        if ((after && afterCallback == null) || (!after && beforeCallback == null)) {
            SerializationErrors.failAccess("attempt to access hook param after destroyed");
        }
    }
}
