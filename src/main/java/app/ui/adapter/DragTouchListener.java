/*
 * Touch handler for a row's drag handle that reports the view holder to the adapter's dragObserver
 * when a press begins.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {

    public final HomeItemHolder adapter;

    public final HomeItemView holder;

    public DragTouchListener(HomeItemHolder homeItemHolder, HomeItemView homeItemView) {
        this.adapter = homeItemHolder;
        this.holder = homeItemView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Start dragging as soon as the handle is pressed.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.adapter.dragObserver.invoke(this.holder);
            // Returning false for every event leaves the touch unconsumed, so the view's normal
            // handling still receives it.
            return false;
        } else {
            return false;
        }
    }
}
