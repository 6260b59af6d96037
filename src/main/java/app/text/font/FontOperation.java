/*
 * Runs one of two composable bodies chosen by the constructor. Kind 0 renders an item from a
 * FontHolder's registered groups, and kind 1 emits a layout node whose start padding grows with
 * number. Both pass (changed & 3) != 2 to shouldExecute and call skipToGroupEnd when it returns
 * false.
 */
package app.text.font;

import geometry.ContentDefaults;
import geometry.LayoutPolicy;

import layout.LayoutHelper;
import layout.ModifierFactory;
import layout.ModifierNode;

import app.util.ComposeEventKeys;
import app.util.LocalsHolder;

import base.Unit;

public final class FontOperation implements function.Function2 {
	public final int kind;
	public final Object source;
	public final int number;

	public FontOperation(FontHolder fontHolder, int i) {
		this.kind = 0;
		this.source = fontHolder;
		this.number = i;
	}

	public FontOperation(int i, app.config.ClassNode classNode) {
		this.kind = 1;
		this.number = i;
		this.source = classNode;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		switch (this.kind) {
			case 0:
				FontHolder fontHolder = (FontHolder) this.source;
				runtime.Composer composer2 = (runtime.Composer) composer;
				int i = ((Number) changed).intValue();
				if (composer2.shouldExecute(i & 1, (i & 3) != 2)) {
					lazylayout.GroupEntry fontItemA = fontHolder.builder.groups.get(this.number);
					TypefaceSet typefaceSet = fontHolder.state;
					// Converts the global number into an offset inside its group: an entry with
					// start 3 and number 5 gives 2.
					int i2 = this.number - fontItemA.start;
					ui.dispatch.ComposableLambda composableLambda = (ui.dispatch.ComposableLambda) fontItemA.slot.ۦۖۚ;
					composableLambda.invoke(typefaceSet, Integer.valueOf(i2), composer2, 0);
				} else {
					composer2.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			default:
				app.config.ClassNode classNode = (app.config.ClassNode) this.source;
				runtime.Composer composer3 = (runtime.Composer) composer;
				int i3 = ((Number) changed).intValue();
				if (composer3.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
					// The start padding is 16 per level, so number 2 gives 32f.
					float fFloat = this.number * 16;
					geometry.Measurable measurableDefaultMin = layout.ComposeUtilsKt
							.padding(LayoutPolicy.Companion, fFloat, 0.0f, 0.0f, 14);
					ModifierNode modifierNode = ModifierFactory.create(LayoutHelper.Companion,
							ContentDefaults.DEFAULT_CONTENT, composer3, 0);
					int iHashCode = Long.hashCode(composer3.compositeKey);
					ui.dispatch.ComposerState stateCurrentState = composer3.currentState();
					geometry.Measurable measureNode = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(measurableDefaultMin,
							composer3);
					LocalsHolder.Companion.getClass();
					app.util.SlotTable companion2 = ComposeEventKeys.DEFAULT_SLOT;
					// The node is created when the composer is inserting and reused otherwise, and
					// the setValue calls below run only after it has been opened.
					composer3.startNode();
					if (composer3.inserting) {
						composer3.createNode(companion2);
					} else {
						composer3.useNode();
					}
					runtime.ComposeEmitterKt.setValue(ComposeEventKeys.keyModifier, modifierNode, composer3);
					runtime.ComposeEmitterKt.setValue(ComposeEventKeys.keyState, stateCurrentState, composer3);
					runtime.ComposeEmitterKt.updateInt(composer3, iHashCode, ComposeEventKeys.keyHash);
					runtime.ComposeEmitterKt.setFlag(composer3, ComposeEventKeys.keyFlag);
					runtime.ComposeEmitterKt.setValue(ComposeEventKeys.keyMeasure, measureNode, composer3);
					// Each branch opens its own replace group and ends it with
					// markComplete(false); markComplete(true) then follows once, after either
					// branch.
					if (classNode.enabled) {
						composer3.startReplaceGroup(706236801);
						widgets.Layouts.updateLayout(0, composer3);
						composer3.markComplete(false);
					} else {
						composer3.startReplaceGroup(706313061);
						widgets.Layouts.setLayout(0, composer3);
						composer3.markComplete(false);
					}
					composer3.markComplete(true);
				} else {
					composer3.skipToGroupEnd();
				}
				return Unit.INSTANCE;
		}
	}
}
