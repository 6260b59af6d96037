/*
 * Declares a single method that returns an element's annotations as a raw list.
 */
package app.meta;

import java.util.List;

public interface KAnnotatedElement {
	List getAnnotations();
}
