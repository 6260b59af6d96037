package id;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose end callback, like every inherited callback, does nothing.
 */
public final class SwipeAnimatorEndListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationEnd(Animator animation) {
    }
}
