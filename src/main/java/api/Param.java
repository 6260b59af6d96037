package api;

import java.lang.reflect.Member;

import call.MethodCall;

/** A hooked call as the module's hookers see it (HookParam). */
public interface Param {
    Object[] getArgs();

    Member getMember();

    Object getResult();

    Object getThisObject();

    void setResult(Object result);

    void setThrowable(Throwable throwable);

    void setExtra(MethodCall methodCall);

    Object getExtra();
}
