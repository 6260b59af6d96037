package id;

import android.animation.ValueAnimator;

/** Scrolls the card to each animated offset while its menu opens (kind 0) or closes (kind 1). */
public final class SwipeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeCardLayout layout;
    public final int kind;

    public SwipeAnimatorUpdateListener(SwipeCardLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
