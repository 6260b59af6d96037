/*
 * Continuation object for a suspending call. It keeps the resume value and a label, and when
 * resumed it calls the suspending function again with itself as the continuation.
 */
package app.work.task;

import app.bridge.ConfigDatabase;
import app.coroutine.Continuation;

import functions.Callback;

import com.bumptech.glide.u6e5u6e1u6ecu6e5;

public final class RetryCoroutine extends suspending.ContinuationImpl {
    public ConfigDatabase database;
    public Callback callback;
    public boolean firstFlag;
    public boolean secondFlag;
    public Object result;
    public int label;

    public RetryCoroutine(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit to mark this continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // The other arguments are null or false here, so only this continuation carries state into
        // the call.
        return u6e5u6e1u6ecu6e5.ۦۗۚ(null, false, false, null, this);
    }
}
