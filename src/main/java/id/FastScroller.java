/*
 * Draws scrollbar thumbs and tracks over a RecyclerView and lets the user drag them to scroll,
 * acting as the list's item decoration for drawing and its item touch listener for input. The
 * constructor registers it with the RecyclerView, together with a scroll listener. The state
 * field, changed only through setState, controls input: in state 0 touches are ignored, in state 1
 * a press on a thumb starts a drag, and state 2 means a drag is under way. setState also schedules
 * the delayed hideRunnable, and showScrollbar fades the bars in through showHideAnimator, with
 * animationState tracking its phase. During a drag, scrollOffset turns finger movement into
 * scrollBy distances, and onDraw paints the bars at the stored thumb centers and sizes.
 */
package id;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.lifecycle.TaskRunnable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.anim.ScrollerUpdateListener;

import j5.ScrollbarBase;
import j5.ScrollbarEvents;

import java.util.ArrayList;

public final class FastScroller extends ScrollbarBase implements ScrollbarEvents {
    /**
     * Drawable state set on the vertical thumb while it is dragged; the empty STATE_DEFAULT below
     * clears it again.
     */
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_DEFAULT = new int[0];
    public final int scrollbarMargin;
    public final StateListDrawable verticalThumb;
    public final Drawable verticalTrack;
    public final StateListDrawable horizontalThumb;
    public final Drawable horizontalTrack;
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Thumb center and length in pixels along each track; onDraw and both hit tests read them.
     */
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    /**
     * Inset kept free at both ends of the range the finger position is clamped into during a drag.
     */
    public final int thumbMinEdge;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean verticalVisible = false;
    public boolean horizontalVisible = false;
    public int state = 0;
    /**
     * Which thumb is being dragged: 0 none, 1 horizontal, 2 vertical.
     */
    public int dragState = 0;
    /**
     * Rebuilt on every vertical move as [thumbMinEdge, viewHeight - thumbMinEdge].
     */
    public final int[] verticalRange = new int[2];
    public final int[] horizontalRange = new int[2];
    /**
     * Finger coordinate at the last applied move; the next move's displacement is measured from
     * here.
     */
    public float previousVerticalDragY;
    public float previousHorizontalDragX;
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    /**
     * 0 means onDraw paints nothing; showScrollbar restarts the fade-in only from 0 or 3 and sets
     * it to 1.
     */
    public int animationState = 0;
    public final TaskRunnable hideRunnable = new TaskRunnable(13, this);

    public FastScroller(RecyclerView recyclerView, 
                        StateListDrawable verticalThumbDrawable, 
                        Drawable verticalTrackDrawable, 
                        StateListDrawable horizontalThumbDrawable, 
                        Drawable horizontalTrackDrawable, 
                        int defaultWidth, 
                        int scrollbarMargin, 
                        int thumbMinEdge) {
        final ScrollbarScrollListener scrollListener = new ScrollbarScrollListener(this, 0);

        this.verticalThumb = verticalThumbDrawable;
        this.verticalTrack = verticalTrackDrawable;
        this.horizontalThumb = horizontalThumbDrawable;
        this.horizontalTrack = horizontalTrackDrawable;
        
        // Each bar dimension is at least defaultWidth even when a drawable reports a smaller or
        // missing (-1) intrinsic size.
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        
        this.scrollbarMargin = scrollbarMargin;
        this.thumbMinEdge = thumbMinEdge;

        // Only the two vertical drawables are forced fully opaque here.
        int defaultAlpha = 255;
        verticalThumbDrawable.setAlpha(defaultAlpha);
        verticalTrackDrawable.setAlpha(defaultAlpha);

        showHideAnimator.addListener(new SwipeAnimatorListener(this, 0));
        showHideAnimator.addUpdateListener(new ScrollerUpdateListener(2, this));

        // Re-attaching to the same RecyclerView would register the listeners twice, so the whole
        // block is skipped in that case.
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeItemDecoration(this);

                RecyclerView rv = this.recyclerView;
                rv.mOnItemTouchListeners.remove(this);

                if (rv.mInterceptingOnItemTouchListener == this) {
                    rv.mInterceptingOnItemTouchListener = null;
                }

                ArrayList listeners = this.recyclerView.mScrollListeners;
                if (listeners != null) {
                    listeners.remove(scrollListener);
                }

                this.recyclerView.removeCallbacks(hideRunnable);
            }

            this.recyclerView = recyclerView;

            // Registration as decoration makes onDraw run, the touch-listener entry routes events
            // to onInterceptTouchEvent and onTouchEvent, and the scroll listener is the one built
            // at the top of the constructor.
            if (recyclerView != null) {
                recyclerView.addItemDecoration(this);
                this.recyclerView.mOnItemTouchListeners.add(this);
                this.recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * Converts a drag along the track into a scroll distance. Callers pass the current scroll
     * offset as viewSize and the view's own size as currentOffset, so scrollableRange is the
     * largest reachable scroll offset and nextOffset is the offset after the move. Example: range
     * [20, 980], scroll range 5000, height 1000 gives scrollableRange 4000; a 48 px drag gives
     * 48/960*4000 = 200. At offset 1000 the next offset is 1200, so 200 is returned; at offset
     * 3900 it would be 4100, so 0 is returned.
     */
    public static int scrollOffset(float startPos, float endPos, int[] range, int totalScrollRange, int viewSize, int currentOffset) {
        int rangeDelta = range[1] - range[0];
        // A zero-length track has no ratio to scale by, so no scroll results.
        if (rangeDelta == 0) {
            return 0;
        }

        int scrollableRange = totalScrollRange - currentOffset;
        float displacement = endPos - startPos;
        
        int calculatedScroll = (int) ((displacement / rangeDelta) * scrollableRange);

        int nextOffset = viewSize + calculatedScroll;
        // A move that would reach or pass either end is dropped entirely rather than clamped to
        // the end.
        return ((nextOffset >= scrollableRange || nextOffset < 0) ? 0 : calculatedScroll);
    }

    /**
     * The order of the steps matters: the old state is compared before it is overwritten on the
     * last line. Entering state 2 presses the thumb and cancels any pending hideRunnable. Leaving
     * state 2 releases the thumb and reposts it after 1200 ms. Entering state 1 reposts it after
     * 1500 ms. Any nonzero state also calls showScrollbar.
     */
    public final void setState(int newState) {
        TaskRunnable runnable = this.hideRunnable;
        Drawable activeDrawable = this.verticalThumb;

        if (newState == 2 && this.state != 2) {
            activeDrawable.setState(STATE_PRESSED);
            this.recyclerView.removeCallbacks(runnable);
        }
        if (newState == 0) {
            this.recyclerView.invalidate();
        } else {
            this.showScrollbar();
        }
        
        if (this.state == 2 && newState != 2) {
            activeDrawable.setState(STATE_DEFAULT);
            this.recyclerView.removeCallbacks(runnable);
            this.recyclerView.postDelayed(runnable, 1200L);
        } else if (newState == 1) {
            this.recyclerView.removeCallbacks(runnable);
            this.recyclerView.postDelayed(runnable, 1500L);
        }
        this.state = newState;
    }

    /**
     * The fade-in animates from the animator's current value to 1 over 500 ms, so interrupting
     * phase 3 continues from the partly faded alpha instead of jumping. Any swipe-to-refresh
     * layout is disabled on every call, even when no new animation starts.
     */
    public final void showScrollbar() {
        if (this.animationState == 0 || this.animationState == 3) {
            if (this.animationState == 3) {
                this.showHideAnimator.cancel();
            }

            this.animationState = 1;
            
            float currentVal = (Float) this.showHideAnimator.getAnimatedValue();
            this.showHideAnimator.setFloatValues(currentVal, 1.0f);
            this.showHideAnimator.setDuration(500L);
            this.showHideAnimator.setStartDelay(0L);
            this.showHideAnimator.start();
        }

        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    public final boolean isPointOnVerticalScrollbar(float x, float y) {
        // Layout direction 1 is right-to-left; there the bar sits at the left edge and only the
        // half of the thumb width nearest the edge counts as a hit.
        if (this.recyclerView.getLayoutDirection() == 1) {
            if (x > (this.verticalThumbWidth / 2.0f)) {
                return false;
            }
        } else if (x < this.viewWidth - this.verticalThumbWidth) {
            return false;
        }
        // The thumb spans half its height on each side of its center: center 300 and height 100
        // accept y from 250 to 350.
        return y >= ((float) this.verticalThumbCenterY) - ((float) this.verticalThumbHeight) / 2.0f && y <= ((float) this.verticalThumbCenterY) + ((float) this.verticalThumbHeight) / 2.0f;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // After a resize, only the new size is stored and setState(0) invalidates the view;
        // nothing is drawn in that frame.
        if (this.viewWidth != this.recyclerView.getWidth() || this.viewHeight != this.recyclerView.getHeight()) {
            this.viewWidth = this.recyclerView.getWidth();
            this.viewHeight = this.recyclerView.getHeight();
            this.setState(0);
        } else if (this.animationState == 0) {
        } else {
            if (this.verticalVisible) {
                int translateX = this.viewWidth - this.verticalThumbWidth;
                int translateY = this.verticalThumbCenterY - this.verticalThumbHeight / 2;
                boolean isRtl = this.recyclerView.getLayoutDirection() == 1;

                this.verticalThumb.setBounds(0, 0, this.verticalThumbWidth, this.verticalThumbHeight);
                this.verticalTrack.setBounds(0, 0, this.verticalTrackWidth, this.viewHeight);

                // In right-to-left layout, the track is drawn at x = 0, and the thumb is mirrored
                // with scale(-1, 1) after shifting by its width, so it still covers x 0 to thumb
                // width. The scale and translation are undone in reverse order.
                if (isRtl) {
                    this.verticalTrack.draw(canvas);
                    canvas.translate(this.verticalThumbWidth, translateY);
                    canvas.scale(-1.0f, 1.0f);
                    this.verticalThumb.draw(canvas);
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-this.verticalThumbWidth, -translateY);
                } else {
                    // Each translation is undone at the end, so the canvas is back at its starting
                    // origin for the horizontal bar and any later drawing.
                    canvas.translate(translateX, 0);
                    this.verticalTrack.draw(canvas);
                    canvas.translate(0, translateY);
                    this.verticalThumb.draw(canvas);
                    canvas.translate(-translateX, -translateY);
                }
            }

            if (this.horizontalVisible) {
                int translateY = this.viewHeight - this.horizontalThumbHeight;
                int translateX = this.horizontalThumbCenterX - this.horizontalThumbWidth / 2;

                this.horizontalThumb.setBounds(0, 0, this.horizontalThumbWidth, this.horizontalThumbHeight);
                this.horizontalTrack.setBounds(0, 0, this.viewWidth, this.horizontalTrackHeight);

                canvas.translate(0, translateY);
                this.horizontalTrack.draw(canvas);
                canvas.translate(translateX, 0);
                this.horizontalThumb.draw(canvas);
                canvas.translate(-translateX, -translateY);
            }
        }
    }

    /**
     * Unlike the vertical test, this ignores layout direction and accepts the whole thumb height
     * measured up from the bottom edge.
     */
    public final boolean isPointOnHorizontalScrollbar(float x, float y) {
        if (y >= this.viewHeight - this.horizontalThumbHeight && x >= ((float) this.horizontalThumbCenterX) - (this.horizontalThumbWidth / 2.0f) && x <= this.horizontalThumbWidth / 2.0f + ((float) this.horizontalThumbCenterX)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // MotionEvent action 0 is down, 1 is up and 2 is move; in state 0 every event is ignored.
        if (this.state != 0) {
            int minDeltaThreshold;
            if (event.getAction() == 0) {
                boolean isVertPoint = this.isPointOnVerticalScrollbar(event.getX(), event.getY());
                boolean isHorizPoint = this.isPointOnHorizontalScrollbar(event.getX(), event.getY());

                if (isVertPoint || isHorizPoint) {
                    // When a press hits both thumbs, the horizontal one wins.
                    if (isHorizPoint) {
                        this.dragState = 1;
                        this.previousHorizontalDragX = (int) event.getX();
                    } else if (isVertPoint) {
                        this.dragState = 2;
                        this.previousVerticalDragY = (int) event.getY();
                    }
                    this.setState(2);
                }
            } else if (event.getAction() == 1 && this.state == 2) {
                this.previousVerticalDragY = 0.0f;
                this.previousHorizontalDragX = 0.0f;
                // Leaving state 2 here schedules the hide after 1200 ms through setState.
                this.setState(1);
                this.dragState = 0;
            } else if (event.getAction() == 2 && this.state == 2) {
                this.showScrollbar();
                
                if (this.dragState == 1) {
                    float currentX = event.getX();
                    float previousX = this.previousHorizontalDragX;
                    
                    this.horizontalRange[0] = this.thumbMinEdge;
                    this.horizontalRange[1] = this.viewWidth - this.thumbMinEdge;
                    
                    // The finger position is clamped into the range: with thumbMinEdge 20 and
                    // width 500, x 495 becomes 480 and x 5 becomes 20.
                    float threshold = Math.max(this.thumbMinEdge, Math.min(this.horizontalRange[1], currentX));
                    minDeltaThreshold = 2;
                    
                    // Positions within 2 px of the thumb center are skipped, and the previous
                    // coordinate is not updated, so small jitters add up until they cross the
                    // threshold.
                    if (Math.abs(this.horizontalThumbCenterX - threshold) < minDeltaThreshold) {
                        // Ignored trivial movement
                    } else {
                        int delta = scrollOffset(previousX, threshold, this.horizontalRange, this.recyclerView.computeHorizontalScrollRange(), this.recyclerView.computeHorizontalScrollOffset(), this.viewWidth);
                        if (delta != 0) {
                            this.recyclerView.scrollBy(delta, 0);
                        }
                        this.previousHorizontalDragX = threshold;
                    }
                }

                if (this.dragState == 2) {
                    float currentY = event.getY();
                    
                    this.verticalRange[0] = this.thumbMinEdge;
                    this.verticalRange[1] = this.viewHeight - this.thumbMinEdge;
                    
                    float threshold = Math.max(this.thumbMinEdge, Math.min(this.verticalRange[1], currentY));
                    
                    if (Math.abs(this.verticalThumbCenterY - threshold) < 2.0f) {
                        // Ignored trivial movement
                    } else {
                        int delta = scrollOffset(this.previousVerticalDragY, threshold, this.verticalRange, this.recyclerView.computeVerticalScrollRange(), this.recyclerView.computeVerticalScrollOffset(), this.viewHeight);
                        if (delta != 0) {
                            this.recyclerView.scrollBy(0, delta);
                        }
                        this.previousVerticalDragY = threshold;
                    }
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While a drag is under way, every event is claimed so that it reaches onTouchEvent; in
        // state 0 nothing is intercepted.
        if (this.state != 1) {
            if (this.state == 2) {
                return true;
            }
            return false;
        }

        boolean isVertPoint = this.isPointOnVerticalScrollbar(event.getX(), event.getY());
        boolean isHorizPoint = this.isPointOnHorizontalScrollbar(event.getX(), event.getY());

        // A press on a thumb in state 1 starts a drag exactly as in onTouchEvent and claims the
        // gesture; any other event passes through to the list.
        if (event.getAction() == 0 && (isVertPoint || isHorizPoint)) {
            if (isHorizPoint) {
                this.dragState = 1;
                this.previousHorizontalDragX = (int) event.getX();
            } else if (isVertPoint) {
                this.dragState = 2;
                this.previousVerticalDragY = (int) event.getY();
            }
            this.setState(2);
            return true;
        }
        return false;
    }
}
