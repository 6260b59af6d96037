/*
 * Builds a list row card with a title, a secondary description below it and a MaterialSwitch on
 * the end side, placing the three children by hand. The constructor creates and adds every child
 * once. onMeasure sizes the toggle first so both text views can take the width left over. onLayout
 * then stacks title and description at the start and places the toggle.
 */
package app.ui.extension;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import id.ItemLayout;
import me.galrizo.lite.R;
import util.DensityUtils;

public final class ExtensionItemView extends ItemLayout {
    public final AppCompatTextView title;
    public final AppCompatTextView desc;
    
    public final MaterialSwitch toggle;

    public ExtensionItemView(Context context) {
        super(context, null);
        
        // 设置整体卡片样式
        setBackgroundResource(R.drawable.extension_item_card_bg);
        // End padding is 0; the gap at the end side comes from the toggle's own 15dp end padding.
        setPadding((int) DensityUtils.dpToPx(16), (int) DensityUtils.dpToPx(5),
                0, (int) DensityUtils.dpToPx(5));

        AppCompatTextView title = new AppCompatTextView(
                new ContextThemeWrapper(context, R.style.text_view_item));
        // Plain ViewGroup.LayoutParams rather than MarginLayoutParams, so onLayout reads a left
        // margin of 0 for the title.
        title.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(title);
        this.title = title;

        AppCompatTextView desc = new AppCompatTextView(
                new ContextThemeWrapper(context, R.style.text_view_item_secondary));
        MarginLayoutParams params = new MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // This 2dp top margin is the gap onLayout leaves between title and description.
        params.setMargins(0, (int) DensityUtils.dpToPx(2), 0, 0);
        desc.setLayoutParams(params);
        addView(desc);
        this.desc = desc;

        MaterialSwitch toggle = new MaterialSwitch(context);
        toggle.setLayoutParams(new MarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        toggle.setPadding(
                (int) DensityUtils.dpToPx(5),
                (int) DensityUtils.dpToPx(10),
                (int) DensityUtils.dpToPx(15),
                (int) DensityUtils.dpToPx(10));
        // Marked not clickable so the switch itself does not handle taps.
        toggle.setClickable(false);
        toggle.setBackgroundColor(Color.TRANSPARENT);
        addView(toggle);
        this.toggle = toggle;
    }

    public final AppCompatTextView getDesc() {
        return desc;
    }

    public final MaterialSwitch getSwitch() {
        return toggle;
    }

    public final AppCompatTextView getTitle() {
        return title;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {

        // Title
        int childL = getPaddingStart();
        int childMarginTop = 0;

        View title = this.title;
        var titleLayoutParams = title.getLayoutParams();
        // Falls back to 0 when the params carry no margins, which is the case for the title as the
        // constructor builds it.
        int titleM = ((titleLayoutParams instanceof MarginLayoutParams ? (MarginLayoutParams) titleLayoutParams : null) != null
                ? ((MarginLayoutParams) titleLayoutParams).leftMargin
                : 0);
        int childP = getPaddingTop();
        int childGravity = 12;

        placeView(this,
                title,
                childL + titleM,
                childP + childMarginTop,
                childGravity);

        // The description lines up with where the title actually landed and starts right below its
        // bottom edge.
        childL = title.getLeft();
        childP = title.getBottom();

        View desc = this.desc;
        var layoutParams2 = desc.getLayoutParams();
        int marginTop = ((layoutParams2 instanceof MarginLayoutParams ? (MarginLayoutParams) layoutParams2 : null) != null
                ? ((MarginLayoutParams) layoutParams2).topMargin
                : 0);

        placeView(this, desc,
                childL, childP + marginTop, childGravity);

        // Switch
        childGravity = 8;
        // Offset from the end edge is getPaddingEnd(), which is 0 with the constructor's padding.
        childL = getPaddingEnd();

        View toggle = this.toggle;
        childP = centerVertical(toggle, this);

        placeView(this, toggle, childL, childP, childGravity);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call supplies the measured width the text widths are derived from; the height
        // it sets is replaced at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View toggle = this.toggle;
        // The toggle is measured first because its total width is subtracted from the text space.
        measureChild(toggle);

        // Title
        int horizontalMargin = getTotalWidth(toggle);
        int horizontalPadding = getPaddingStart() + getPaddingEnd();

        // E.g. measured width 400, toggle total width 90 and padding 40 + 0 leave 270 px for both
        // title and description.
        int childWidth = (getMeasuredWidth() - horizontalMargin - horizontalPadding);
        View title = this.title;
        title.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec(title, this));

        int h = 0;
        // Description
        View desc = this.desc;

        desc.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec(desc, this));

        // A GONE description adds nothing, otherwise its total height is added; the toggle's
        // height is not in the sum.
        if (desc.getVisibility() == View.GONE) {
            h = getPaddingTop() + title.getMeasuredHeight() + getPaddingBottom();
        } else
            h = getPaddingTop() + title.getMeasuredHeight()
                    + getTotalHeight(desc) + getPaddingBottom();

        setMeasuredDimension(getMeasuredWidth(), h);
    }
}
