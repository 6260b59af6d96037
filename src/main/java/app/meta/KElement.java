/*
 * Combines KDeclaration, KAnnotatedElement and KMarker without adding any methods.
 */
package app.meta;

public interface KElement extends KDeclaration, KAnnotatedElement, KMarker {
}
