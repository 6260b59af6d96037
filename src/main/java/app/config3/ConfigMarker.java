/*
 * Empty marker interface; ConfigHolder implements it, and it declares nothing.
 */
package app.config3;

public interface ConfigMarker {
}
