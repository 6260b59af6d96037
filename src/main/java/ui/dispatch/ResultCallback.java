/*
 * Callback contract with one success signal and one error signal that carries the failure.
 */
package ui.dispatch;

public abstract class ResultCallback {
    public abstract void onSuccess();

    public abstract void onError(Throwable th);
}
