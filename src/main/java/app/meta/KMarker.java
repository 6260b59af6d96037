/*
 * Empty interface, returned by KType as a type's classifier.
 */
package app.meta;

public interface KMarker {
}
