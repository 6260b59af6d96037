package app.scope;

/**
 * Interface defining a scope of names.
 */
public interface NamedScope {
    /**
     * @return the names belonging to this scope.
     */
    String[] getNames();
	
}
