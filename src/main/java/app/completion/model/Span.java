/*
 * Empty subtype of Item, further extended by TextSpan, that adds no members.
 */
package app.completion.model;

public interface Span extends Item {
}
