/*
 * Empty subtype of Item that adds no members of its own.
 */
package app.completion.model;

public interface Selection2 extends Item {
}
