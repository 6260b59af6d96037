package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller for the carousel. The constructor only passes the context on to
 * LinearSmoothScroller.
 */
public final class CarouselSmoothScroller extends LinearSmoothScroller {
	@Override
	public final int calculateDxToMakeVisible(View view, int snapPreference) {
		return 0;
	}
	
	@Override
	public final int calculateDyToMakeVisible(View view, int snapPreference) {
		return 0;
	}
	
	@Override
	public final PointF computeScrollVectorForPosition(int targetPosition) {
		return null;
	}
	
	public CarouselSmoothScroller(Context context) {
		super(context);
	}
}
