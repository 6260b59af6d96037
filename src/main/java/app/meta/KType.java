/*
 * Describes a type by its arguments, classifier, nullability and annotations.
 */
package app.meta;

import java.util.List;

public interface KType extends KAnnotatedElement {
	List getArguments();
	
	KMarker getClassifier();
	
	abstract boolean isMarkedNullable();
}
