package app.functions;

/**
 * Determines a <i>true</i> or <i>false</i> value for a given input.
 */
public interface ObjectPredicate {
    /**
     * @param t the input instance
     *
     * @return <code>true</code> if the given input matches the criteria
     */
    boolean apply(Object t);
    
}
