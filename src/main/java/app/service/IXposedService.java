/*
 * Binder interface for the service, adding no methods to IInterface.
 */
package app.service;

import android.os.IInterface;

public interface IXposedService extends IInterface {
}
