/*
 * Animator callbacks shared by four kinds of target, selected by type. Types 0 and 1 handle the
 * end of a scrollbar controller's fade, 2 shows or hides a View, and 3 tracks an animation on a
 * ScrollStateHolder. For types 0 and 1, flag records a cancel: onAnimationCancel sets it, and the
 * onAnimationEnd that follows consumes it without changing state. For type 2, flag means the
 * animation shows the view. For type 3, flag is passed to the holder's host at start, and the
 * holder keeps the running animator until it ends.
 */
package id;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import j5.VerticalScrollbarController;
import j5.ScrollbarBase;
import u8.ScrollStateHolder;

public final class SwipeAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;
    public boolean flag;

    public SwipeAnimatorListener(View view, boolean flag) {
        super();
        this.type = 2;
        this.flag = flag;
        this.target = view;
    }

    public SwipeAnimatorListener(ScrollStateHolder scrollStateHolder, boolean flag) {
        super();
        this.type = 3;
        this.target = scrollStateHolder;
        this.flag = flag;
    }

    /**
     * Callers pass 0 for a ScrollbarController and 1 for a VerticalScrollbarController; the casts
     * in the callbacks depend on it.
     */
    public SwipeAnimatorListener(ScrollbarBase scrollbar, int type) {
        super();
        this.type = type;
        this.target = scrollbar;
        this.flag = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0:
                ScrollbarController scrollController = (ScrollbarController) this.target;
                // An end that follows a cancel only clears the flag. Otherwise a fade that
                // finished at 0 has hidden the bar, so state returns to 0; any other final value
                // leaves animationState 2 and redraws the RecyclerView.
                if (this.flag) {
                    this.flag = false;
                } else if (((Float) scrollController.fadeAnimator.getAnimatedValue()).floatValue() == 0.0F) {
                    scrollController.animationState = 0;
                    scrollController.setScrollState(0);
                } else {
                    scrollController.animationState = 2;
                    scrollController.recyclerView.invalidate();
                }
                break;
            case 1:
                VerticalScrollbarController vScrollController = (VerticalScrollbarController) this.target;

                if (this.flag) {
                    this.flag = false;
                } else if (((Float) vScrollController.fadeAnimator.getAnimatedValue()).floatValue() == 0.0F) {
                    vScrollController.animationState = 0;
                    vScrollController.setScrollState(0);
                } else {
                    vScrollController.animationState = 2;
                    vScrollController.recyclerView.invalidate();
                }
                break;
            case 2:
                // Only a hide animation ends with the view INVISIBLE, which still takes up layout
                // space; a show animation leaves it visible.
                if (!this.flag) {
                    ((View) this.target).setVisibility(4);
                }
                break;
            default:
                ScrollStateHolder scrollStateHolder = (ScrollStateHolder) this.target;

                // Reached for type 3; clearing the stored animator marks that no animation is
                // running on the holder.
                scrollStateHolder.animationState = 0;
                scrollStateHolder.animator = null;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (type) {
            case 2:
                View yourView = (View) this.target;

                if (this.flag) {
                    // Making the view VISIBLE at start lets a show animation be seen from its
                    // first frame.
                    yourView.setVisibility(0);
                    return;
                }
                break;
            case 3:
                ScrollStateHolder scrollStateHolder = (ScrollStateHolder) this.target;
                scrollStateHolder.host.animateTo(0, this.flag);

                scrollStateHolder.animationState = 2;
                scrollStateHolder.animator = animation;
                break;
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (type) {
            case 0:
                this.flag = true;
                break;
            case 1:
                this.flag = true;
                break;
            default:
                super.onAnimationCancel(animation);
        }
    }
}
