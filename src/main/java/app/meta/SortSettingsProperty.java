/*
 * Extends KCallable without adding any methods.
 */
package app.meta;

public interface SortSettingsProperty extends KCallable {
}
