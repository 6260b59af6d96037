/*
 * Subscribes a callback to a topic on the remote service. The callback is wrapped in a MapEntry
 * that is cached per callback, the wrapper is written into a parcel as a binder, and the parcel is
 * sent with a one-way transaction. Because the cache reuses the wrapper, registering the same
 * callback twice hands the service the same binder.
 */
package app.service;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.subscribe.TopicCallback;
import remote.RemoteRuntimeException;

public final class TopicRegistrar {
	public final IXposedService service;
	/**
	 * Weak keys let a wrapper entry drop out once its callback is no longer strongly reachable.
	 * The map is static, so every registrar shares it.
	 */
	public static final WeakHashMap wrapperCache = new WeakHashMap();
	
	public final void register(String topic, TopicCallback callback) {
		try {
			IXposedService service = this.service;
			// reuse one binder wrapper per callback
			MapEntry wrapper = (MapEntry) wrapperCache.computeIfAbsent(callback, new ServiceWrapperFunction());
			// The service must be an IXposedServiceProxy, or this cast throws ClassCastException.
			IXposedServiceProxy proxy = (IXposedServiceProxy) service;
			Parcel parcel = Parcel.obtain();
			try {
				parcel.writeInterfaceToken("io.github.libxposed.service.IXposedService");
				parcel.writeString(topic);
				// Sends the wrapper as a binder, so the remote side can call back into this
				// process.
				parcel.writeStrongInterface(wrapper);
				// one-way call without a reply parcel
				proxy.binder.transact(12, parcel, null, 1);
			} finally {
				parcel.recycle();
			}
		} catch (RemoteException e) {
			// Rethrows the checked RemoteException as an unchecked exception, so callers of
			// register need no throws clause.
			throw new RemoteRuntimeException(e);
		}
	}
	
	public TopicRegistrar(IXposedService service) {
		new HashMap<>();
		new ReentrantReadWriteLock();
		this.service = service;
	}
}
