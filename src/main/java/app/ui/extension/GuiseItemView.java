/*
 * Wraps a SwitchItemView in a MaterialCardView, giving the inner view 5dp padding on every side
 * and the card 5dp margins on start, top and end.
 */
package app.ui.extension;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;

import util.DensityUtils;

public final class GuiseItemView extends MaterialCardView {
    public final SwitchItemView containerView;

    public GuiseItemView(Context context, int i) {
        super(context, null);
        SwitchItemView containerView = new SwitchItemView(context);
        containerView.setPadding(
                (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(5));
        this.containerView = containerView;

        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // No bottom margin, so cards stacked one after another are separated only by each card's
        // 5dp top margin.
        marginLayoutParams.setMargins(
                (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(5),
                0);
        setLayoutParams(marginLayoutParams);
        addView(containerView);
    }

    public final SwitchItemView getContainerView() {
        return containerView;
    }
}
