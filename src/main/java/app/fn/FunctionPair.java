/*
 * Wraps two functions behind the Applier interface: apply passes one value to plainFunction, while
 * applyTo passes a scope and a value to scopedFunction, so the method a caller uses picks the
 * function that runs.
 */
package app.fn;

import app.functions.Callback;
import app.functions.Function2;
import app.saveable.Applier;
import app.saveable.Context2;

public final class FunctionPair implements Applier {

    public final Function2 scopedFunction;

    public final Callback plainFunction;

    @Override
    public final Object apply(Object value) {
        return this.plainFunction.invoke(value);
    }

    public FunctionPair(Function2 scopedFunction, Callback plainFunction) {
        this.scopedFunction = scopedFunction;
        this.plainFunction = plainFunction;
    }

    @Override
    public final Object applyTo(Context2 scope, Object value) {
        return this.scopedFunction.invoke(scope, value);
    }
}
