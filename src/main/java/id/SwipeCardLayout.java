/*
 * A card that the user drags sideways to reveal a menu behind its content, which then settles open
 * or closed with an animation. dispatchTouchEvent scrolls the card by the finger's horizontal
 * movement, clamped to the menu width, and on release opens or closes by fling speed or drag
 * distance. onInterceptTouchEvent keeps clicks and moves from children during a swipe or while the
 * menu is open. Two static fields are shared by every instance: sViewCache holds the card whose
 * menu is open, and sIsTouching lets only one card own a gesture at a time. mRightMenuWidths must
 * be set before dragging, as it bounds the scroll and the open position.
 */
package id;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.google.android.material.card.MaterialCardView;


public abstract class SwipeCardLayout extends MaterialCardView {

    public final int mTouchSlop;
    public final int mMaxFlingVelocity;

    /**
     * rightMenu picks the side. True reveals a right menu with scrollX in 0..mRightMenuWidths, and
     * false a left menu with scrollX in -mRightMenuWidths..0. closeOthers makes a touch that
     * closes another card's menu block this card's own swipe.
     */
    public final boolean rightMenu,closeOthers;

    public SwipeCardLayout(Context context, int width) {
        super(context, null);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        swipeEnabled = true;
        closeOthers = true;

        rightMenu = true;
    }

    public VelocityTracker mVelocityTracker;

    public int mPointerId;

    public boolean swipeEnabled;


    /**
     * Raw screen position of the previous move, used to compute each step's scroll.
     */
    public final PointF mLastP = new PointF();

    /**
     * Stays true until a single move step exceeds the touch slop; a tap on open content closes the
     * menu only while it holds.
     */
    public boolean unMoved = true;


    /**
     * Returns the card whose menu is open, or null.
     */
    public static final SwipeCardLayout getViewCache() {
        return sViewCache;
    }

    /**
     * The height spec comes from the layout params. MATCH_PARENT takes this card's measured height
     * exactly, and any other nonzero value is used exactly. A height of 0 throws
     * IllegalAccessException with no throws clause. The width spec follows the same rules in
     * measureChildWidth.
     */
    public final void measureChild(View child) {
        int childWidthSpec = measureChildWidth(child, this);

        int h = child.getLayoutParams().height;
        int childHeightSpec;
        if (h == ViewGroup.LayoutParams.WRAP_CONTENT) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                    ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.AT_MOST);
        } else if (h == ViewGroup.LayoutParams.MATCH_PARENT) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                    getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        } else if (h != 0) {
            childHeightSpec =
                    View.MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, View.MeasureSpec.EXACTLY);
        } else throw sneakyThrow(new IllegalAccessException("error because error"));

        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Places the child at (l, t) with the size from its last measure, so measureChild must run
     * first.
     */
    public final void layoutChild(View child, int l, int t) {
        child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
    }

    public static int measureChildWidth(View child, SwipeCardLayout parent) {
        int w = child.getLayoutParams().width;
        final int childWidthSpec;
        if (w == ViewGroup.LayoutParams.WRAP_CONTENT) {
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(
                    ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.AT_MOST);
        } else if (w == ViewGroup.LayoutParams.MATCH_PARENT) {
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(
                    parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        } else if (w != 0) {
            childWidthSpec =
                    View.MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, View.MeasureSpec.EXACTLY);
        } else throw sneakyThrow(new IllegalAccessException("error because error"));

        return childWidthSpec;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Menu width in pixels; it bounds the drag and is the scroll target of openMenu.
     */
    public int mRightMenuWidths;

    public int mHeight;

    /**
     * The swipe logic runs before normal dispatch, so it sees every event, even those a child
     * consumes. Example with a 200 px right menu: the finger moving from raw x 300 to 280 gives
     * gap 20. The card scrolls 20 px left to reveal the menu, then is clamped to 0..200.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }

            // Every event, the down included, feeds the tracker, so the release velocity covers
            // the whole gesture.
            mVelocityTracker.addMovement(event);

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // Flags reset for each gesture. If another card already owns a gesture,
                    // returning false refuses this down, so this card gets nothing more of the
                    // sequence and the other keeps sIsTouching.
                    userSwiped = false;
                    unMoved = true;
                    isBlocked = false;

                    if (sIsTouching)
                        return false;

                    sIsTouching = true;
                    mLastP.set(event.getRawX(), event.getRawY());
                    mFirstP.set(event.getRawX(), event.getRawY());
                    // When a menu is open elsewhere, that card closes at once, and with
                    // closeOthers this gesture is blocked from swiping. Either way the parent is
                    // told not to intercept.
                    if (sViewCache != null) {
                        if (sViewCache != this) {
                            sViewCache.closeMenu(0L);
                            isBlocked = this.closeOthers;
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    mPointerId = event.getPointerId(0);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (!isBlocked) {
                        float gap = mLastP.x - event.getRawX();
                        // After about 10 px of movement or scroll, the parent, such as a scrolling
                        // list, can no longer take over the gesture.
                        if (Math.abs(gap) > 10 || Math.abs(this.getScrollX()) > 10) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // This tests each step on its own, not the total since the down.
                        if (Math.abs(gap) > mTouchSlop) {
                            unMoved = false;
                        }
                        scrollBy((int) gap, 0);
                        // scrollX is clamped to the menu's side: 0..mRightMenuWidths for a right
                        // menu, -mRightMenuWidths..0 for a left one.
                        if (this.rightMenu) {
                            if (getScrollX() < 0) {
                                scrollTo(0, 0);
                            }
                            if (getScrollX() > mRightMenuWidths) {
                                scrollTo(mRightMenuWidths, 0);
                            }
                        } else {
                            if (getScrollX() < -mRightMenuWidths) {
                                scrollTo(-mRightMenuWidths, 0);
                            }
                            if (getScrollX() > 0) {
                                scrollTo(0, 0);
                            }
                        }

                        mLastP.set(event.getRawX(), event.getRawY());
                    }
                    return super.dispatchTouchEvent(event);
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // userSwiped uses total travel from the down point, unlike unMoved.
                    if (Math.abs(event.getRawX() - mFirstP.x) > mTouchSlop) {
                        userSwiped = true;
                    }
                    int menuSlop;
                    if (!isBlocked) {
                        // Velocity is in pixels per second, capped at the platform's maximum fling
                        // velocity.
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                        float xVelocity = mVelocityTracker.getXVelocity(mPointerId);
                        if (Math.abs(xVelocity) > 1000) {
                            // A fast leftward fling, below -1000, opens a right menu or closes a
                            // left one; a fast rightward fling does the opposite.
                            if (xVelocity < -1000) {
                                if (this.rightMenu) {
                                    openMenu();
                                } else {
                                    closeMenu(0L);
                                }
                            } else {
                                if (this.rightMenu) {
                                    closeMenu(0L);
                                } else {
                                    openMenu();
                                }
                            }
                        } else {
                            // A slow release settles by distance and opens past 40% of the menu
                            // width. Example: width 200 gives menuSlop 80, so scrollX 90 opens and
                            // 70 closes. The absolute value makes the rule fit both sides.
                            menuSlop = (mRightMenuWidths * 4) / 10;
                            if (Math.abs(getScrollX()) > menuSlop) {
                                openMenu();
                            } else {
                                closeMenu(0L);
                            }
                        }
                    }

                    if (mVelocityTracker != null) {
                        mVelocityTracker.clear();
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }

                    // Releasing ownership lets the next gesture start on any card.
                    sIsTouching = false;
                    break;
                }
            }
        }

        boolean handled = super.dispatchTouchEvent(event);
        // If nothing here takes the down, the rest of the sequence never arrives, so the flag
        // must not stay set.
        if (swipeEnabled && event.getAction() == MotionEvent.ACTION_DOWN && !handled) {
            sIsTouching = false;
        }
        return handled;
    }

    // Card whose menu is currently open.
    public static SwipeCardLayout sViewCache = null;

    // Set while a card is handling a touch sequence.
    public static boolean sIsTouching = false;

    public final PointF mFirstP = new PointF();
    /**
     * isBlocked means this gesture only closed another card's menu and must not swipe this one.
     * userSwiped means total travel passed the slop, so the release is not treated as a click.
     */
    public boolean isBlocked, userSwiped;
    public View contentView;

    public final View getMContentView() {
        return contentView;
    }

    public final void setMContentView(View view) {
        contentView = view;
    }

    public final PointF getMLastP() {
        return mLastP;
    }

    public final PointF getMFirstP() {
        return mFirstP;
    }

    public final int getMHeight() {
        return mHeight;
    }

    public final void setMHeight(int height) {
        mHeight = height;
    }

    public final int getMRightMenuWidths() {
        return mRightMenuWidths;
    }

    public final void setMRightMenuWidths(int widths) {
        mRightMenuWidths = widths;
    }

    public final VelocityTracker getMVelocityTracker() {
        return mVelocityTracker;
    }

    public final void setMVelocityTracker(VelocityTracker tracker) {
        mVelocityTracker = tracker;
    }

    public final void setSwipeEnable(boolean enabled) {
        swipeEnabled = enabled;
    }

    public final void setUnMoved(boolean unMoved) {
        this.unMoved = unMoved;
    }

    public final void setUserSwiped(boolean userSwiped) {
        this.userSwiped = userSwiped;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Closing here keeps the static reference from pointing at a card that has left the
        // window.
        if (this == sViewCache) {
            sViewCache.closeMenu(0L);
            sViewCache = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    final public boolean performLongClick() {
        // A long press does nothing while the card is dragged or open past the touch slop.
        return Math.abs(getScrollX()) > mTouchSlop ? false : super.performLongClick();
    }

    /**
     * Returning true sends children a cancel and routes the rest of the gesture to this card.
     */
    @Override
    final public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP: {
                    if (rightMenu) {
                        // With the right menu open, a release inside the visible content (x below
                        // width - scrollX) is swallowed, and a tap that never moved also closes
                        // the menu. Example: width 1000 and scrollX 200 mean a release at x 500
                        // closes the menu instead of clicking the content.
                        if (getScrollX() > mTouchSlop) {
                            if (event.getX() < this.getWidth() - getScrollX()) {
                                if (unMoved) {
                                    closeMenu(0L);
                                    return true;
                                }
                                return true;
                            }
                        }
                    } else {
                        // With the left menu open, the content starts at x = -scrollX, so a
                        // release right of it is handled the same way.
                        if (-getScrollX() > mTouchSlop) {
                            if (event.getX() > -getScrollX()) {
                                if (unMoved) {
                                    closeMenu(0L);
                                    return true;
                                }
                                return true;
                            }
                        }
                    }
                    // A release after a swipe is never delivered to children as a click.
                    if (userSwiped) return true;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Children lose the gesture once the finger has travelled horizontally past
                    // the slop since the down.
                    if (Math.abs(event.getRawX() - mFirstP.x) > mTouchSlop) {
                        return true;
                    }
                    break;
                }
            }

            // A blocked gesture is kept from children on every event.
            if (isBlocked) return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    public ValueAnimator closeAnimator;
    public ValueAnimator openAnimator;

    /**
     * Stops whichever animation is running, so only the new one runs from the current scrollX.
     */
    public final void cancelAnimators() {
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }

        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }
    }

    /**
     * Animates scrollX from its current value to 0 over 300 ms after delay, speeding up toward the
     * end. sViewCache is cleared whether or not this card was the open one, and long click on the
     * content is restored.
     */
    public final void closeMenu(long delay) {
        sViewCache = null;
        View contentView = getMContentView();
        if (contentView != null) {
            contentView.setLongClickable(true);
        }
        cancelAnimators();

        closeAnimator = ValueAnimator.ofInt(this.getScrollX(), 0);
        closeAnimator.addUpdateListener(new SwipeAnimatorUpdateListener(this, 1));
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new SwipeAnimatorEndListener());
        closeAnimator.setStartDelay(delay);
        ValueAnimator anim = closeAnimator.setDuration(300L);
        if (anim != null) {
            anim.start();
        }
    }

    /**
     * Marks this card as open and animates scrollX to mRightMenuWidths, or its negative for a left
     * menu, over 300 ms. The overshoot interpolator passes the target briefly before settling, and
     * long click on the content stays off while open.
     */
    public final void openMenu() {
        sViewCache = this;
        View contentView = getMContentView();
        if (contentView != null) {
            contentView.setLongClickable(false);
        }
        cancelAnimators();
        openAnimator = ValueAnimator.ofInt(this.getScrollX(), this.rightMenu ? mRightMenuWidths : -mRightMenuWidths);
        openAnimator.addUpdateListener(new SwipeAnimatorUpdateListener(this, 0));
        openAnimator.setInterpolator(new OvershootInterpolator());
        openAnimator.addListener(new SwipeAnimatorEndListener());
        ValueAnimator anim = openAnimator.setDuration(300L);
        if (anim != null) {
            anim.start();
        }
    }
}
