/*
 * Extends KCallable and the Kotlin Function type with flags for function modifiers such as inline
 * and suspend.
 */
package app.meta;

import kotlin.Function;

public interface KFunctionInfo extends KCallable, Function {
	boolean isInfix();
	
	boolean isInline();
	
	boolean isOperator();
	
	boolean isSuspend();
	
	boolean isExternal();
}
