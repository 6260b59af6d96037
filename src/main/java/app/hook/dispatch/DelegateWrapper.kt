/*
 * Adapts a stored function to the LiveData Observer interface: onChanged forwards each emitted
 * value to the function, and getFunctionDelegate exposes that same function. Equality and hashing
 * are both taken from the function, so two wrappers around one function compare equal and hash
 * alike. Any Observer that is also a FunctionAdapter compares equal when the function it exposes
 * equals this one. The kind field only chooses the type the function is cast to before use, and
 * any value above 6 falls to the last branch.
 */
package app.hook.dispatch

import androidx.lifecycle.Observer

import app.extension.ui.ManagerDialogCallback

import kotlin.jvm.internal.FunctionAdapter

/**
 * An Observer that passes each value to the wrapped function, cast by kind; equals/hashCode compare
 * the wrapped function. Kind 1 wraps ConfigListCallback, kind 3 ManagerDialogCallback; the other
 * kinds' functions are plain Function1s.
 */
class DelegateWrapper(@JvmField val delegate: Function1<*, *>?, @JvmField val kind: Int) : Observer<Any?>, FunctionAdapter {

    /**
     * Every branch runs the same test and differs only in the cast. Only this wrapper's kind is
     * read, so the other observer's kind plays no part. A null delegate, or one that is not of the
     * branch's type, makes the cast throw instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as Function1<Any?, Any?>) == other.functionDelegate else false
            1 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as app.config.ui.ConfigListCallback) == other.functionDelegate else false
            2 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as Function1<Any?, Any?>) == other.functionDelegate else false
            3 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as ManagerDialogCallback) == other.functionDelegate else false
            4 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as Function1<Any?, Any?>) == other.functionDelegate else false
            5 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as Function1<Any?, Any?>) == other.functionDelegate else false
            6 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as Function1<Any?, Any?>) == other.functionDelegate else false
            else -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as Function1<Any?, Any?>) == other.functionDelegate else false
        }
    }

    /**
     * Hashes the delegate itself, which matches equals comparing delegates, so wrappers that are
     * equal also hash alike.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> (delegate as Function1<Any?, Any?>).hashCode()
            1 -> (delegate as app.config.ui.ConfigListCallback).hashCode()
            2 -> (delegate as Function1<Any?, Any?>).hashCode()
            3 -> (delegate as ManagerDialogCallback).hashCode()
            4 -> (delegate as Function1<Any?, Any?>).hashCode()
            5 -> (delegate as Function1<Any?, Any?>).hashCode()
            6 -> (delegate as Function1<Any?, Any?>).hashCode()
            else -> (delegate as Function1<Any?, Any?>).hashCode()
        }
    }

    /**
     * Each value is passed on unchanged, and whatever the function returns is dropped.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as Function1<Any?, Any?>).invoke(value)
            1 -> (delegate as app.config.ui.ConfigListCallback).invoke(value)
            2 -> (delegate as Function1<Any?, Any?>).invoke(value)
            3 -> (delegate as ManagerDialogCallback).invoke(value)
            4 -> (delegate as Function1<Any?, Any?>).invoke(value)
            5 -> (delegate as Function1<Any?, Any?>).invoke(value)
            6 -> (delegate as Function1<Any?, Any?>).invoke(value)
            else -> (delegate as Function1<Any?, Any?>).invoke(value)
        }
    }

    /**
     * Hands out the wrapped function as it is, and equals reads this same function from the other
     * observer.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> delegate as Function1<Any?, Any?>
        1 -> delegate as app.config.ui.ConfigListCallback
        2 -> delegate as Function1<Any?, Any?>
        3 -> delegate as ManagerDialogCallback
        4 -> delegate as Function1<Any?, Any?>
        5 -> delegate as Function1<Any?, Any?>
        6 -> delegate as Function1<Any?, Any?>
        else -> delegate as Function1<Any?, Any?>
    }
}
