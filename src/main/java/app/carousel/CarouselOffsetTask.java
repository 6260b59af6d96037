/*
 * Computes a carousel offset whose source is chosen by mode: mode 0 always gives 0, and any other
 * mode reads a value from the layout manager.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOffsetTask {
	public final int kind;
	public CarouselLayoutManager layoutManager;
	public int mode;
	
	public CarouselOffsetTask(CarouselLayoutManager layoutManager, int mode) {
		// Sets kind to 0 for mode 1 and to 1 for any other mode.
		this(mode == 1 ? 0 : 1);
		this.mode = mode;
		switch (mode) {
			case 1: this.layoutManager = layoutManager; break;
			default: this.layoutManager = layoutManager; break;
		}
	}
	
	public CarouselOffsetTask(int kind) {
		this.kind = kind;
	}
	
	public final int getOffset() {
		switch (mode) {
			// Returns before the layout manager is read, so an object built with the int-only
			// constructor (mode 0, null manager) returns 0.
			case 0: return 0;
			default: {
				CarouselLayoutManager carouselLayoutManager = layoutManager;
				// Any nonzero mode returns the manager's stored int field only while its boolean
				// check passes, and 0 otherwise.
				if (carouselLayoutManager.ۦۚۚ()) {
					return carouselLayoutManager.ۦۖۘ;
				}
				return 0;
			}
		}
	}
}
