/*
 * Two-argument suspend lambda that takes a scope, gets that scope's database and passes it to a
 * callback, returning the callback's result. invoke makes a fresh copy through create, stores the
 * scope in the copy, then runs invokeSuspend on it. The kind field selects a branch, but both
 * branches do the same work.
 */
package app.work.task;

import functions.Callback;
import functions.Function2;

import storage.DatabaseProvider;
import storage.Scope;

import lang.Unit;

import app.coroutine.Continuation;

import utils.DensityUtils;

import sqlite.SupportDatabase;

public final class SuspendAction extends suspending.SuspendLambda implements Function2 {
    public final int kind;
    public final Callback callback;
    public Object result;

    public SuspendAction(Continuation completion, Callback callback, int kind) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2, completion);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation c) {
        switch (kind) {
            case 0:
                SuspendAction copy = new SuspendAction(c, callback, 0);
                copy.result = value;
                return copy;
            default:
                // Any kind other than 0 becomes 1 in the copy; for example, kind 4 yields a copy
                // of kind 1.
                SuspendAction copy2 = new SuspendAction(c, callback, 1);
                copy2.result = value;
                return copy2;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Scope scope = (Scope)p1;
        Continuation completion = (Continuation)p2;
        switch (kind) {
            case 0:
                return ((SuspendAction)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendAction)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind;
        kind = this.kind;
        Scope scope;
        SupportDatabase db;
        switch (kind) {
            case 0:
                DensityUtils.throwOnFailure(result);
                // The scope stored by create must also be a DatabaseProvider, or this cast throws
                // ClassCastException.
                scope = (Scope)this.result;
                db = ((DatabaseProvider)scope).provideDatabase();
                return this.callback.invoke(db);
            default:
                DensityUtils.throwOnFailure(result);
                scope = (Scope)this.result;
                db = ((DatabaseProvider)scope).provideDatabase();
                return this.callback.invoke(db);
        }
    }
}
