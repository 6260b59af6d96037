package app.functions;

/**
 * Maps an input object to an output object.
 */
public interface ObjectFunction {
    
    /**
     * The result is whatever the implementation returns; this interface sets no null rule.
     */
    Object apply(Object input);
    
}
