/*
 * Builds a frame that holds one themed MessageCardView, centered horizontally and sized to its
 * content, and exposes it through card. The card gets margins of 16dp at the sides, 32dp on top
 * and 8dp below, no stroke, 5dp elevation, a 48dp minimum height and the theme's
 * colorSurfaceVariant as its background.
 */
package app.hook2;

import android.content.Context;
import android.widget.FrameLayout;

import me.galrizo.lite.R;

import themes.ThemeAttrs;
import dimen.DensityUtils;

public final class ThemedCardLayout extends FrameLayout {
    public final MessageCardView card;

    public ThemedCardLayout(Context context) {
        super(context);
        MessageCardView messageCardView = new MessageCardView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) -2, -2);
        layoutParams.gravity = 1;
        layoutParams.setMargins((int) DensityUtils.dpToPx(16), (int) DensityUtils.dpToPx(32), (int) DensityUtils.dpToPx(16), (int) DensityUtils.dpToPx(8));
        messageCardView.setLayoutParams(layoutParams);
        messageCardView.setFitsSystemWindows(true);
        messageCardView.setStrokeWidth(0);
        messageCardView.setElevation(DensityUtils.dpToPx(5));
        messageCardView.setMinimumHeight((int) DensityUtils.dpToPx(48));
        messageCardView.setCardBackgroundColor(ThemeAttrs.resolveColor(context, R.attr.colorSurfaceVariant));
        this.card = messageCardView;
        addView(this.card);
    }
}
