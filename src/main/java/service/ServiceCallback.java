/*
 * Holds only an int kind, so one class stands for several registrations told apart by that number.
 */
package service;

import app.scope.ScopeRegistry;

/** The listener MainActivity registers for services that the framework binds later. */
public final class ServiceCallback implements ScopeRegistry {
    public final int kind;

    public ServiceCallback(int kind) {
        this.kind = kind;
    }
}
