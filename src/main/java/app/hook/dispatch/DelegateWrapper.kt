package app.hook.dispatch

import androidx.lifecycle.Observer

import app.extension.ui.ManagerDialogCallback

import w.InputHandler

import kotlin.jvm.internal.FunctionAdapter

/**
 * kind 에 따라 감싼 함수로 값을 전달하는 Observer.
 * equals/hashCode 는 감싼 함수 기준으로 비교한다.
 */
class DelegateWrapper(@JvmField val delegate: gc.Function1<*, *>?, @JvmField val kind: Int) : Observer<Any?>, FunctionAdapter {

    /**
     * Wrappers compare equal when they wrap the same function, which lets the same handler be
     * found again for removal even through a new wrapper. The kind chooses the expected delegate
     * type, so a mismatched kind throws ClassCastException instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as ValueHandler) == other.functionDelegate else false
            1 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as app.config.ui.DialogStateHandler) == other.functionDelegate else false
            2 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as StateHandler) == other.functionDelegate else false
            3 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as ManagerDialogCallback) == other.functionDelegate else false
            4 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as app.home.ListStateHandler) == other.functionDelegate else false
            5 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as recordui.ResultHandler) == other.functionDelegate else false
            6 -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as app.applist.ItemStateHandler) == other.functionDelegate else false
            else -> if (other is Observer<*> && other is FunctionAdapter)
                (delegate as InputHandler) == other.functionDelegate else false
        }
    }

    /**
     * Follows equals by hashing the delegate alone, so equal wrappers of any kind give the same
     * hash.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> (delegate as ValueHandler).hashCode()
            1 -> (delegate as app.config.ui.DialogStateHandler).hashCode()
            2 -> (delegate as StateHandler).hashCode()
            3 -> (delegate as ManagerDialogCallback).hashCode()
            4 -> (delegate as app.home.ListStateHandler).hashCode()
            5 -> (delegate as recordui.ResultHandler).hashCode()
            6 -> (delegate as app.applist.ItemStateHandler).hashCode()
            else -> (delegate as InputHandler).hashCode()
        }
    }

    /**
     * Each value is passed unchanged to the delegate, cast by kind. Every kind of 7 or above falls
     * through to InputHandler.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as ValueHandler).invoke(value)
            1 -> (delegate as app.config.ui.DialogStateHandler).invoke(value)
            2 -> (delegate as StateHandler).invoke(value)
            3 -> (delegate as ManagerDialogCallback).invoke(value)
            4 -> (delegate as app.home.ListStateHandler).invoke(value)
            5 -> (delegate as recordui.ResultHandler).invoke(value)
            6 -> (delegate as app.applist.ItemStateHandler).invoke(value)
            else -> (delegate as InputHandler).invoke(value)
        }
    }

    /**
     * This is the value that equals compares on the other wrapper, and it must be the same object
     * for equal wrappers.
     */
    override val functionDelegate: sb.Function<*>
        get() = when (kind) {
            0 -> delegate as ValueHandler
            1 -> delegate as app.config.ui.DialogStateHandler
            2 -> delegate as StateHandler
            3 -> delegate as ManagerDialogCallback
            4 -> delegate as app.home.ListStateHandler
            5 -> delegate as recordui.ResultHandler
            6 -> delegate as app.applist.ItemStateHandler
            else -> delegate as InputHandler
        }
}
