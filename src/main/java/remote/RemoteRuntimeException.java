/*
 * Lets binder failures pass through code that cannot declare the checked RemoteException; getCause
 * returns the original.
 */
package remote;

import android.os.RemoteException;

/** Unchecked wrapper of a binder call's RemoteException. */
public final class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(RemoteException cause) {
        super(cause);
    }
}
