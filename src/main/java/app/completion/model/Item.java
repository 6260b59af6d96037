/*
 * Empty interface with no members, extended by Selection2 and Span.
 */
package app.completion.model;

public interface Item {
}
