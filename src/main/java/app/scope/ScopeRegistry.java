package app.scope;

/** Listener that is told of the Xposed framework's services (ServiceState.scopeRegistry). */
public interface ScopeRegistry {
}
