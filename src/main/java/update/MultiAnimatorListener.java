/*
 * Acts as one Animator listener for several unrelated targets, picking its behaviour by an integer
 * type fixed at construction. Type 0 drives a fake drag on a ViewPager2: start resets the drag
 * tracking and begins dragging, and end finishes the drag, then flings the inner RecyclerView or
 * scrolls it to a snap view. Type 1 dismisses a PopupWindow on end, and type 2 clears a drawer
 * controller's animating flag. Any other type sets a StateOwner's DelayedState pending for the
 * animation's life and notifies its host when it ends or is cancelled.
 */
package update;

import android.animation.Animator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.host.MultiTypeHost;

import pager.FakeDragger;
import pager.PageScrollState;
import pager.PageScroller;

import controller.DrawerController;
import controller.StateOwner;

import state.DelayedState;

public final class MultiAnimatorListener implements Animator.AnimatorListener {

    /**
     * Selects the branch in every callback; target must be the class that branch casts to, or the
     * first callback throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public MultiAnimatorListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type 3, which falls to the default branches and so needs a StateOwner; the View
     * argument is not stored.
     */
    public MultiAnimatorListener(final StateOwner owner, final View ignored) {
        this.type = 3;
        this.target = owner;
    }

    private void handleFirst(final Animator animation) {

    }

    private void handleSecond(final Animator animation) {

    }

    private void handleThird(final Animator animation) {

    }

    private void handleFourth(final Animator animation) {

    }

    private void handleFifth(final Animator animation) {

    }

    private void handleSixth(final Animator animation) {

    }

    private void handleSeventh(final Animator animation) {

    }

    private void handleEighth(final Animator animation) {

    }

    private void handleNinth(final Animator animation) {

    }

    @Override
    public void onAnimationStart(final Animator animation) {
        switch (type) {

            case 0: {
                // Begins a fake drag on the pager unless the user is already dragging it.
                final FakeDragger dragger = ((ViewPager2) target).ۦۗۡ;
                final PageScroller scroller = dragger.scroller;
                if (scroller.scrollState != 1) {
                    // Both distances restart at zero, and beginTime anchors the timestamps of the
                    // synthetic event for this drag.
                    dragger.pendingDragDistance = 0;
                    dragger.dragDistance = 0;
                    dragger.beginTime = SystemClock.uptimeMillis();
                    final VelocityTracker tracker = dragger.velocityTracker;
                    // The tracker is created on first use and cleared for reuse afterwards;
                    // maximumVelocity is read once, from the pager's context.
                    if (tracker == null) {
                        dragger.velocityTracker = VelocityTracker.obtain();
                        dragger.maximumVelocity = ViewConfiguration.get(dragger.viewPager.getContext())
                                .getScaledMaximumFlingVelocity();
                    } else {
                        tracker.clear();
                    }
                    scroller.adapterState = 4;
                    scroller.startDrag(true);
                    if (scroller.scrollState != 0) {
                        dragger.recyclerView.ۦۙ۠();
                    }
                    final long time = dragger.beginTime;
                    // A synthetic ACTION_DOWN at (0,0), with down and event time both equal to
                    // beginTime, seeds the tracker so velocity is measured from the drag's start;
                    // recycle returns the event to the shared pool.
                    final MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0);
                    dragger.velocityTracker.addMovement(event);
                    event.recycle();
                }
                break;
            }

            case 1:
            case 2:
                break;

            default:
                ((StateOwner) target).owner.pending = true;
                break;
        }
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        switch (type) {

            case 0: {
                // Ends the fake drag, then flings the list or snaps it to the nearest page.
                final FakeDragger dragger = ((ViewPager2) target).ۦۗۡ;
                final PageScroller scroller = dragger.scroller;
                final boolean fakeDragging = scroller.fakeDragging;
                if (fakeDragging) {
                    if (scroller.scrollState != 1 || fakeDragging) {
                        scroller.fakeDragging = false;
                        scroller.updateScrollValues();
                        final PageScrollState values = scroller.scrollValues;
                        // A zero pixel offset means the pager rests on a page: a selection is
                        // reported only if the position differs from where the drag began, then
                        // state 0 is dispatched and the scroller reset; otherwise only state 2 is
                        // dispatched.
                        if (values.offsetPx == 0) {
                            final int position = values.position;
                            if (position != scroller.dragStartPosition) {
                                scroller.dispatchSelected(position);
                            }
                            scroller.dispatchStateChanged(0);
                            scroller.resetState();
                        } else {
                            scroller.dispatchStateChanged(2);
                        }
                    }
                    final VelocityTracker tracker = dragger.velocityTracker;
                    // Units of 1000 give pixels per second, capped at maximumVelocity, then
                    // truncated to int for each axis.
                    tracker.computeCurrentVelocity(1000, dragger.maximumVelocity);
                    final int xVelocity = (int) tracker.getXVelocity();
                    final int yVelocity = (int) tracker.getYVelocity();
                    final RecyclerView recyclerView = dragger.recyclerView;
                    // When this call returns false, the pager finds a snap view and scrolls by the
                    // distance to it; a null view or a zero distance on both axes skips the
                    // scroll.
                    if (!recyclerView.ۦۗ۠(xVelocity, yVelocity, recyclerView.ۦۙ۬, recyclerView.ۦۙۥ)) {
                        final ViewPager2 pager = dragger.viewPager;
                        final View snapView = pager.ۦۗ۫.ۥۡ۬ۥ(pager.ۦۖ۟);
                        if (snapView != null) {
                            final int[] distance = pager.ۦۗ۫.ۦۖ۫(pager.ۦۖ۟, snapView);
                            final int dx = distance[0];
                            if (dx != 0 || distance[1] != 0) {
                                pager.ۦۖۗ.ۦۙۨ(dx, distance[1], false);
                            }
                        }
                    }
                }
                break;
            }

            // The popup is dismissed only in onAnimationEnd; onAnimationCancel takes no action for
            // types 1 and 2.
            case 1:
                ((PopupWindow) target).dismiss();
                break;

            case 2:
                ((DrawerController) target).setAnimating(false);
                break;

            default: {
                // Clears the pending flag set in onAnimationStart, then calls onCancelled on the
                // host; a null host skips only the notification.
                final DelayedState state = ((StateOwner) target).owner;
                state.pending = false;
                final MultiTypeHost host = state.host;
                if (host != null) {
                    host.onCancelled();
                }
                break;
            }
        }
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        switch (type) {

            case 0:
            case 1:
            case 2:
                break;

            default: {
                // Repeats the end branch, so a cancelled animation also clears pending and
                // notifies the host.
                final DelayedState state = ((StateOwner) target).owner;
                state.pending = false;
                final MultiTypeHost host = state.host;
                if (host != null) {
                    host.onCancelled();
                }
                break;
            }
        }
    }

    /**
     * No type reacts to repeats, so pending stays set across repetitions for the default type.
     */
    @Override
    public void onAnimationRepeat(final Animator animation) {
    }
}
