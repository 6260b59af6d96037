/*
 * Lists the four visibility levels a KCallable can report.
 */
package app.meta;

public enum KVisibility {
	PUBLIC,
	PROTECTED,
	INTERNAL,
	PRIVATE;
}
