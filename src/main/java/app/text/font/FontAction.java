/*
 * Renders one indexed item of a FontHolder, using the composer and change value it is invoked
 * with, in one of two modes chosen by which constructor built it.
 */
package app.text.font;

import base.Unit;

public final class FontAction implements function.Function2 {
	public final int kind;
	public final int index;
	public final FontHolder holder;
	public final Object data;

	public FontAction(FontHolder fontHolder, int i, Object obj, int i2) {
		this.kind = 0;
		this.holder = fontHolder;
		this.index = i;
		this.data = obj;
	}

	public FontAction(int i, FontHolder fontHolder, Object obj) {
		this.kind = 1;
		this.holder = fontHolder;
		this.index = i;
		this.data = obj;
	}

	@Override
	public final Object invoke(Object innerComposer, Object changed) {
		int mask = this.kind;
		runtime.Composer innerComposer2 = (runtime.Composer) innerComposer;
		Number changedNumber = (Number) changed;
		switch (mask) {
			case 0:
				changedNumber.intValue();
				// Kind 0 always renders, with computeChanged(1) as its mask.
				int i2 = runtime.ComposeEmitterKt.computeChanged(1);
				this.holder.render(this.index, this.data, innerComposer2, i2);
				return Unit.INSTANCE;
			default:
				int i3 = changedNumber.intValue();
				// Kind 1 renders with mask 0 only when shouldExecute allows it; a change value
				// whose low two bits are 2, such as 6, passes false as the second argument.
				if (innerComposer2.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
					this.holder.render(this.index, this.data, innerComposer2, 0);
				} else {
					innerComposer2.skipToGroupEnd();
				}
				return Unit.INSTANCE;
		}
	}
}
