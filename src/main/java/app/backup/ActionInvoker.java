/*
 * Turns a list item click into a Kotlin callback for ListScreen: kind 0 treats the value as a
 * CloudItem for onSelect, any other kind as a RestoreCloudItem for onRestore, and either way
 * refresh then closes the screen.
 */
package app.backup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function1 {

	public final int kind;
	public final ListScreen screen;

	public ActionInvoker(ListScreen screen, int kind) {
		this.kind = kind;
		this.screen = screen;
	}

	@Override
	public final Object invoke(Object value) {
		switch (this.kind) {
			case 0: {
				CloudItem cloudItem = (CloudItem)value;
				ListScreen listScreen = this.screen;
				listScreen.onSelect.invoke(cloudItem);
				listScreen.refresh();
				break;
			}

			default: {
				RestoreCloudItem restoreItem = (RestoreCloudItem)value;
				ListScreen listScreen = this.screen;
				listScreen.onRestore.invoke(restoreItem);
				listScreen.refresh();
			}
		}
		return Unit.INSTANCE;
	}
}
