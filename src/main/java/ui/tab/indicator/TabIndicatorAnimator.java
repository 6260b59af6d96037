/*
 * Moves a TabLayout's selection indicator between two tabs as the fraction f runs from 0 to 1,
 * changing only the drawable's left and right edges and, for the fade style, its alpha. Both
 * styles get the tabs' indicator bounds from IndicatorInterpolator.tabIndicatorBounds and keep the
 * drawable's current top and bottom.
 */
package ui.tab.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.AnimationMath;

import com.google.android.material.tabs.TabLayout;

import tabs.IndicatorInterpolator;

public final class TabIndicatorAnimator extends IndicatorInterpolator {
    public final int kind;

    public TabIndicatorAnimator(int i) {
        super(10);
        this.kind = i;
    }

    @Override
    public final void animate(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        float rightFraction;
        float leftFraction;
        // kind 0 stretches the indicator between the tabs; other kinds fade it out and back in
        switch (this.kind) {
            case 0:
                RectF startBounds = IndicatorInterpolator.tabIndicatorBounds(tabLayout, view);
                RectF endBounds = IndicatorInterpolator.tabIndicatorBounds(tabLayout, view2);
                // When moving right, the left edge follows 1 minus cos and the right edge follows
                // sin, so the leading edge runs ahead and the indicator stretches; at f 0.5 that
                // is about 0.29 against 0.71. Moving left swaps the two curves.
                if (startBounds.left < endBounds.left) {
                    double d = (f * 3.141592653589793d) / 2.0d;
                    float cos = (float) (1.0d - Math.cos(d));
                    rightFraction = (float) Math.sin(d);
                    leftFraction = cos;
                } else {
                    double d2 = (f * 3.141592653589793d) / 2.0d;
                    leftFraction = (float) Math.sin(d2);
                    rightFraction = (float) (1.0d - Math.cos(d2));
                }
                // Each edge is interpolated on its own from its start value to its end value by
                // its own fraction.
                drawable.setBounds(AnimationMath.lerp((int) startBounds.left, leftFraction, (int) endBounds.left), drawable.getBounds().top, AnimationMath.lerp((int) startBounds.right, rightFraction, (int) endBounds.right), drawable.getBounds().bottom);
                return;
            default:
                float alpha;
                // The first half of the motion keeps the indicator on the old tab and the second
                // half on the new one, so the jump happens at f 0.5.
                RectF bounds = IndicatorInterpolator.tabIndicatorBounds(tabLayout, f < 0.5f ? view : view2);
                if (f < 0.5f) {
                    // The first half passes output 1 to 0 over inputs 0 to 0.5, and the second
                    // half passes 0 to 1 over 0.5 to 1.
                    alpha = AnimationMath.lerpRange(1.0f, 0.0f, 0.0f, 0.5f, f);
                } else {
                    alpha = AnimationMath.lerpRange(0.0f, 1.0f, 0.5f, 1.0f, f);
                }
                drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
                // Alpha is scaled to the 0 to 255 range and truncated, so 0.5 gives 127.
                drawable.setAlpha((int) (255.0f * alpha));
                return;
        }
    }
}
