package app.meta;

import function.KClassifier;

/**
 * Callable that also reports function modifiers such as infix, inline and suspend.
 */
public interface KFunctionInfo extends KCallable, KClassifier {
	boolean isInfix();
	
	boolean isInline();
	
	boolean isOperator();
	
	boolean isSuspend();
	
	boolean isExternal();
}
