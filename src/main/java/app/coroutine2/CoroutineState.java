/*
 * Lists three coroutine states: suspended, undecided and resumed, in that order.
 */
package app.coroutine2;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
