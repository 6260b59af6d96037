package app.functions;

import java.util.Objects;

public enum ToStringFunction implements ObjectFunction {
    /**
     * A function that returns the result of {@code toString} applied to its argument.
     */
    INSTANCE;

    @Override
    public Object apply(Object input) {
        // Null input throws NullPointerException instead of producing a string.
        Objects.requireNonNull(input);
        return input.toString();
    }

    @Override
    public String toString() {
        return "Functions.toStringFunction()";
    }
}
