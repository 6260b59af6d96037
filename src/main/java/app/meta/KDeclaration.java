/*
 * Empty interface with no methods; KElement extends it.
 */
package app.meta;

public interface KDeclaration {
}
