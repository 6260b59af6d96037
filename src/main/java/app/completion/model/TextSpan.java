/*
 * Empty subtype of Span, and through it of Item, that adds no members.
 */
package app.completion.model;

public interface TextSpan extends Span {
}
