package app.ui.extension;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;

import sf.DensityUtils;

public final class GuiseItemView extends MaterialCardView {
    public final CardContentView containerView;

    public GuiseItemView(Context context, int i) {
        super(context, null);
        CardContentView containerView = new CardContentView(context);
        // The 5dp padding keeps the content inset from the card's rounded edge.
        containerView.setPadding(
                (int) DensityUtils.dp(5),
                (int) DensityUtils.dp(5),
                (int) DensityUtils.dp(5),
                (int) DensityUtils.dp(5));
        this.containerView = containerView;

        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The bottom margin is 0, so stacked cards are separated only by each card's 5dp top
        // margin.
        marginLayoutParams.setMargins(
                (int) DensityUtils.dp(5),
                (int) DensityUtils.dp(5),
                (int) DensityUtils.dp(5),
                0);
        setLayoutParams(marginLayoutParams);
        // The container is added after the card's own layout params are set.
        addView(containerView);
    }

    public final CardContentView getContainerView() {
        return containerView;
    }
}
