/*
 * Collects named scopes into a map from name to scope, and reports no names of its own.
 */
package app.scope;

import java.util.HashMap;

import serialization.SerializationErrors;

public final class ScopeMap implements NamedScope {
	public final HashMap scopeByName = new HashMap();
	
	@Override
	public final String[] getNames() {
		return new String[0];
	}
	
	public final void add(NamedScope scope) {
		// A ScopeMap goes to SerializationErrors.throwNestedScope instead of being added. For any
		// other scope, each of its names maps to that scope, and a repeated name replaces the
		// earlier entry.
		if (!(scope instanceof ScopeMap)) {
			for (String name : scope.getNames()) {
				scopeByName.put(name, scope);
			}
		} else {
			SerializationErrors.throwNestedScope();
		}
	}
}
