/*
 * Holds everything TextFieldKt.drawText needs and forwards it, together with the composer, when
 * invoked as a two-argument function.
 */
package app.text.font;

import layout.ModifierChain;

import app.bridge.TextFieldKt;

import base.Unit;

public final class FontDrawCallback implements function.Function2 {
	public final geometry.Measurable measurable;
	public final IntPair pair;
	public final ModifierChain modifier;
	public final layout.LayoutSpec spec;
	public final geometry.Alignment alignment;
	public final app.loader.ResourceLoader loader;
	public final boolean enabled;
	public final app.input.GestureDetector detector;
	public final function.Callback callback;

	public FontDrawCallback(geometry.Measurable measurable, IntPair intPair,
												ModifierChain modifierChain, layout.LayoutSpec layoutSpec, geometry.Alignment alignment,
												app.loader.ResourceLoader resourceLoader, boolean z, app.input.GestureDetector gestureDetector,
												function.Callback callback, int i) {
		// Each field is stored as given and passed to drawText in this same order, with the
		// composer and mask added last.
		this.measurable = measurable;
		this.pair = intPair;
		this.modifier = modifierChain;
		this.spec = layoutSpec;
		this.alignment = alignment;
		this.loader = resourceLoader;
		this.enabled = z;
		this.detector = gestureDetector;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		runtime.Composer composer = (runtime.Composer) p1;
		((Number) p2).intValue();
		// The mask always comes from computeChanged(391) and not from the incoming change value.
		int mask = runtime.ComposeEmitterKt.computeChanged(391);
		TextFieldKt.drawText(this.measurable, this.pair, this.modifier, this.spec, this.alignment, this.loader, this.enabled, this.detector, this.callback, composer, mask);
		return Unit.INSTANCE;
	}
}
