/*
 * Builds a Material card holding a single centred title text view, setting its padding, margins,
 * elevation, corner radius and stroke in code; callers reach the text through the public field or
 * getTitle().
 */
package ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;

import util.DensityUtils;

public final class TitledCardView extends MaterialCardView {

    /**
     * Created in the constructor and added to the card there; getTitle returns this same instance.
     */
    public final AppCompatTextView titleView;

    public TitledCardView(final Context context) {
        super(context);

        this.titleView = new AppCompatTextView(context);

        this.titleView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        this.titleView.setGravity(Gravity.CENTER);

        addView(this.titleView);

        setContentPadding(
                (int) DensityUtils.dpToPx(10),
                (int) DensityUtils.dpToPx(10),
                (int) DensityUtils.dpToPx(10),
                (int) DensityUtils.dpToPx(10)
        );

        // A zero width means the primary-coloured stroke set next is not drawn until a caller
        // raises the width.
        setStrokeWidth(0);
        setStrokeColor(MaterialColors.getColor(this, android.R.attr.colorPrimary));

        // Margins are 5dp on the left, top and right and none at the bottom, so vertically stacked
        // cards are spaced only by their top margins.
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(5), 0);
        setLayoutParams(params);

        setCardElevation(DensityUtils.dpToPx(3));
        setRadius(DensityUtils.dpToPx(5));
    }

    public final AppCompatTextView getTitle() {
        return titleView;
    }
}
