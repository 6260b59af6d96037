/*
 * Describes a callable's parameters, return type, type parameters, visibility and modifiers, and
 * invokes it positionally or with a map of arguments.
 */
package app.meta;

import java.util.List;
import java.util.Map;

public interface KCallable extends KAnnotatedElement {
	List getParameters();
	
	KType getReturnType();
	
	List getTypeParameters();
	
	KVisibility getVisibility();
	
	boolean isFinal();
	boolean isOpen();
	boolean isAbstract();
	
	Object call(Object... args);
	
	Object callBy(Map args);
}
