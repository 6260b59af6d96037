/*
 * Card view that wraps an AppItemContainer, exposed through containerView, with equal padding
 * inside and its own margin layout params. The one-argument constructor delegates with no
 * attributes.
 */
package me.galriZo.feature.applist.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import util.DensityUtils;

import widget.AppItemContainer;

public final class AppItemView extends MaterialCardView {
    public final AppItemContainer containerView;

    public final AppItemContainer getContainerView() {
        return this.containerView;
    }

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppItemContainer container = new AppItemContainer(context);
        // Each dpToPx result is cast to int, which drops any fraction of a pixel.
        container.setPadding(
                (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(5)
        );
        this.containerView = container;
        // Full width, with height from the content and 5 dp margins on the left, top and right but
        // none at the bottom. A parent that adds this view with its own params replaces these.
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins((int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(5), 0);
        this.setLayoutParams(params);
        // A stroke width of zero removes the card's outline.
        this.setStrokeWidth(0);
        this.addView(this.containerView);
    }

    public AppItemView(Context context) {
        this(context, null);
    }
}
