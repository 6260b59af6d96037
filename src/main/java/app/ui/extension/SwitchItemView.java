/*
 * Builds a settings row with a text pair on the start side, a thin vertical divider, and a
 * Material switch at the end, and measures and places all three by hand. onMeasure measures the
 * switch first. It then gives the text pair an exact width equal to what is left after the switch,
 * divider and horizontal padding. The divider's height is derived from the switch's height.
 * onLayout places the text pair from the start padding and the switch and divider from the end
 * padding, each centred vertically through ItemLayout helpers.
 */
package app.ui.extension;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.materialswitch.MaterialSwitch;

import me.galrizo.lite.R;
import util.DensityUtils;
import id.ItemLayout;

public final class SwitchItemView extends ItemLayout {
    /**
     * Left part of the row, holding the title and description; its real width is decided in
     * onMeasure from the space the switch and divider leave.
     */
    public final TextPairView containerView;
    public final TextPairView getContainerView() {
        return containerView;
    }

    /**
     * A 2dp wide bar between the text pair and the switch, measured to the switch's total height
     * minus 10dp.
     */
    public final View divider;

    public final MaterialSwitch getSwitch() {
        return switchView;
    }

    public final MaterialSwitch switchView;

    public SwitchItemView(Context context) {
        super(context, null);
        TextPairView container = new TextPairView(context);
        // The width is overridden in onMeasure by an exact spec anyway.
        container.setLayoutParams( new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.containerView = container;
        View dividerView = new View(context);
        // The WRAP_CONTENT height is never used, because onMeasure measures the divider with exact
        // width and height specs.
        dividerView.setLayoutParams( new ViewGroup.LayoutParams((int) DensityUtils.dpToPx(2), ViewGroup.LayoutParams.WRAP_CONTENT));
        dividerView.setBackgroundColor(context.getResources().getColor(R.color.divider_color));
        this.divider = dividerView;
        MaterialSwitch switchWidget = new MaterialSwitch(context);
        switchWidget.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding is 5dp at the start, 10dp at the top, 15dp at the end and 10dp at the
        // bottom. The vertical padding enlarges the switch's measured height, which drives both
        // the row height and the divider height.
        switchWidget.setPadding((int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(10), (int) DensityUtils.dpToPx(15), (int) DensityUtils.dpToPx(10));
        this.switchView = switchWidget;
        for (View child : new View[] {
            this.containerView,
            this.divider,
            this.switchView,
        }) {
            this.addView(child);
        }
        // Row background behind all children; the text pair draws its own card drawable over its
        // part.
        setBackgroundColor(context.getResources().getColor(R.color.extension_item_card_normal));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The int passed to placeView differs for the text pair (12) and for the switch and
        // divider (8); the last two are both offset from the end padding.
        placeView(this, containerView, getPaddingStart(), centerVertical(containerView, this), 12);
        // The constructor gives the switch plain LayoutParams, so marginEnd stays 0 unless a
        // caller swaps in MarginLayoutParams.
        ViewGroup.LayoutParams layoutParams = switchView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
        } else {
            marginParams = null;
        }

        int marginEnd;
        if (marginParams != null) {
            marginEnd = marginParams.getMarginEnd();
        } else {
            marginEnd = 0;
        }

        placeView(this, switchView, getPaddingEnd() + marginEnd, centerVertical(switchView, this), 8);
        // Offsetting by the switch's total width from the end padding puts the divider directly
        // before the switch.
        placeView(this, divider, getPaddingEnd() + getTotalWidth(switchView), centerVertical(divider, this), 8);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent pass supplies the measured width used below; the height it sets is replaced
        // by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(switchView);
        // The switch must be measured before this line, since its width is subtracted here. For
        // example, a width of 1000 with a 150px switch, a 4px divider and zero horizontal padding
        // leaves an exact 846px for the text pair.
        int availableWidth = getMeasuredWidth() - getTotalWidth(switchView);
        int textAreaWidth = availableWidth - divider.getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        int textWidthSpec = MeasureSpec.makeMeasureSpec(textAreaWidth, MeasureSpec.EXACTLY);
        containerView.measure(textWidthSpec, heightMeasureSpec(containerView, this));
        int contentHeight = getTotalHeight(containerView);
        int switchHeight = getTotalHeight(switchView);
        contentHeight = Math.max(contentHeight, switchHeight);
        // This depends on switchView already being measured. For example, a 60px switch with
        // dpToPx(10) of 20px gives a 40px divider.
        divider.measure(MeasureSpec.makeMeasureSpec((int) DensityUtils.dpToPx(2), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getTotalHeight(switchView) - (int) DensityUtils.dpToPx(10), MeasureSpec.EXACTLY));
        // The row height is the taller of the text pair and switch plus the vertical padding; the
        // divider is not counted.
        setMeasuredDimension(getMeasuredWidth(), contentHeight + getPaddingTop() + getPaddingBottom());
    }
}
