/*
 * Handles the death of a remote binder. Kinds 0 and 1 both clear SubscriptionManager.service, so a
 * later caller cannot reach the dead service through that field, while any other kind only calls
 * ModuleLogger.log.
 */
package app.service;

import android.os.IBinder;

import java.util.Objects;

import app.subscribe.SubscriptionManager;
import logging.ModuleLogger;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
	public final int kind;
	
	@Override
	public final void binderDied() {
		switch (kind) {
			case 0: {
				// Throws NullPointerException when the scope registry is unset, and in that case
				// the service field is not cleared.
				Objects.requireNonNull(ServiceState.scopeRegistry);
				SubscriptionManager.service = null;
				return;
			}
			case 1: {
				Objects.requireNonNull(ServiceState.scopeRegistry);
				SubscriptionManager.service = null;
				return;
			}
			default: {
				ModuleLogger.log(null, null);
				return;
			}
		}
	}
	
	public ServiceDeathRecipient(int kind) {
		this.kind = kind;
	}
}
