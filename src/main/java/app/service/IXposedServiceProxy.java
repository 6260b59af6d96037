/*
 * Sends a string query to the remote service through its binder and returns the string reply.
 */
package app.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IXposedServiceProxy implements IXposedService {
	public IBinder binder;
	
	public final String query(String argument) throws RemoteException {
		Parcel argumentCos = Parcel.obtain();
		Parcel resultCos = Parcel.obtain();
		try {
			argumentCos.writeInterfaceToken("io.github.libxposed.service.IXposedService");
			argumentCos.writeString(argument);
			// Transaction code 13 with flags 0 is a synchronous call, so the reply parcel is
			// filled before transact returns.
			this.binder.transact(13, argumentCos, resultCos, 0);
			// Rethrows any exception the remote side wrote, so a failed call never reaches
			// readString.
			resultCos.readException();
			return resultCos.readString();
		} finally {
			// The finally block recycles both pooled parcels on success and on failure.
			resultCos.recycle();
			argumentCos.recycle();
		}
	}
	
	@Override
	public final IBinder asBinder() {
		return binder;
	}
}
