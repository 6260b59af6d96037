/*
 * Routes layout-change callbacks to one of two handlers, chosen by the kind given at construction.
 * Kind 0 treats the owner as a CarouselLayoutManager and posts a u6e6u6d7u6d6 task only when the
 * view's size changes. Any other kind treats the owner as a CarouselState: it refits that state's
 * mask to the masked view and enlarges the content view for vertical, wrap-content layouts.
 */
package app.carousel;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.u6e6u6d7u6d6;

import com.google.android.material.carousel.CarouselLayoutManager;

import drawable.MaskDrawable;
import widget.CarouselState;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
	/**
	 * Selects the handler. The owner's runtime type must match it, or the cast in onLayoutChange
	 * throws ClassCastException.
	 */
	public final int kind;
	public final Object owner;
	
	public CarouselLayoutListener(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}
	
	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		switch (kind) {
			case 0: onLayoutChanged((CarouselLayoutManager)owner, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom); break;
			default: onLayoutChanged((CarouselState)owner, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom); break;
		}
	}
	
	// Posts a relayout when the view's size changed.
	private static void onLayoutChanged(CarouselLayoutManager manager, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Only width and height are compared, so a view that moves but keeps its size posts
		// nothing.
		if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop))
			view.post(new u6e6u6d7u6d6(22, manager));
	}
	
	// Updates the mask bounds and grows the content view to fit the new bounds plus margins.
	private static void onLayoutChanged(CarouselState state, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		View contentView = state.contentView;
		View maskedView = state.maskedView;
		// Visibility 0 is View.VISIBLE. A hidden masked view or a null mask leaves the mask bounds
		// as they were.
		if (maskedView.getVisibility() == 0) {
			MaskDrawable mask = state.mask;
			if (mask != null) {
				Rect rect = new Rect();
				maskedView.getDrawingRect(rect);
				mask.setBounds(rect);
				mask.applyMask(maskedView, null);
			}
		}
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) state.rootView.getLayoutParams();
		// For example, a layout span of 300 with left and right margins of 16 each gives a
		// required width of 332.
		int requiredWidth = right - left + layoutParams.rightMargin + layoutParams.leftMargin;
		int requiredHeight = bottom - top + layoutParams.topMargin + layoutParams.bottomMargin;
		// Orientation 1 together with a width of -2 (WRAP_CONTENT) is the only case that resizes
		// the content view.
		if (state.orientation == 1 && state.layoutWidth == -2) {
			FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) contentView.getLayoutParams();
			boolean shouldUpdate = false;
			if (state.layoutWidth == -2 && contentView.getMeasuredWidth() != requiredWidth) {
				// The width is at least the required width. With a measured width of 1000, side
				// padding 24 and maxWidth 800, min(800, 952) is 800, and max(332, 800) sets 800.
				layoutParams1.width = Math.max(requiredWidth, Math.min(state.maxWidth, state.getMeasuredWidth() - state.sidePadding * 2));
				shouldUpdate = true;
			}
			// The height only grows: a content view already at least as tall as required keeps its
			// height.
			if (contentView.getMeasuredHeight() < requiredHeight) {
				layoutParams1.height = requiredHeight;
				shouldUpdate = true;
			}
			if (shouldUpdate)
				contentView.setLayoutParams(layoutParams1);
		}
	}
}
