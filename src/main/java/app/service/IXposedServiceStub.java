/*
 * Abstract Binder base implementing IXposedService, with a constant set to 0 in a static block.
 */
package app.service;

import android.os.Binder;

public abstract class IXposedServiceStub extends Binder implements IXposedService {
	public static final int TRANSACTION_CODE;
	
	static {
		TRANSACTION_CODE = 0;
	}
}
