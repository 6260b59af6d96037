/*
 * Produces a value from a lazily held function on each invoke: kind 0 builds a FontConfigBuilder
 * from the held callback, and any other kind calls the held Function0 and casts its result to
 * FontHolder.
 */
package app.text.font;

import runtime.ComposeFunction;

public final class LazyProvider implements function.Function0 {
	public final int kind;
	public final ComposeFunction lazy;

	public LazyProvider(ComposeFunction composeFunction, int i) {
		this.kind = i;
		this.lazy = composeFunction;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return new FontConfigBuilder((function.Callback) this.lazy.getValue());
			default:
				return (FontHolder) ((function.Function0) this.lazy.getValue()).invoke();
		}
	}
}
