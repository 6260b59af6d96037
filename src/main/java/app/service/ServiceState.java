/*
 * Holds static state shared across the process: a nullable scope registry and a set of services.
 */
package app.service;

import java.util.HashSet;

import app.scope.ScopeRegistry;

public abstract class ServiceState {
	public static ScopeRegistry scopeRegistry = null;
	public static final HashSet services = new HashSet();
}
