/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.meta;

public abstract class KClassBase {}
