/*
 * Final class with no fields and only a public no-argument constructor.
 */
package app.input;

public final class EmptyMarker {
    public EmptyMarker() {
    }

}
