/*
 * Stacks a title and a secondary description inside a padded card background, each text view
 * styled through its own theme wrapper. onMeasure gives both text views the width left after
 * horizontal padding. It then sets the height to the title's height plus the description's total
 * height, which includes its 2dp top margin, plus the vertical padding. onLayout places the title
 * at the top-start padding corner and the description just below the title's bottom plus that
 * margin, aligned to the title's left edge. SwitchItemView measures this view with an exact width.
 */
package app.ui.extension;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import me.galrizo.lite.R;
import androidx.appcompat.view.ContextThemeWrapper;
import util.DensityUtils;
import id.ItemLayout;

public final class TextPairView extends ItemLayout {
    public final AppCompatTextView getTitle() {
        return title;
    }

    public final AppCompatTextView title;


    public final AppCompatTextView getDesc() {
        return desc;
    }

    public final AppCompatTextView desc;

    public TextPairView(Context context) {
        super(context, null);
        setBackgroundResource(R.drawable.extension_item_card_bg);
        // The padding is 16dp at the start and 5dp on the other three sides; the top and bottom
        // values are added to the measured height in onMeasure.
        setPadding((int) DensityUtils.dpToPx(16), (int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(5));
        AppCompatTextView titleView = new AppCompatTextView(new ContextThemeWrapper(context, R.style.text_view_item));
        titleView.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(titleView);
        this.title = titleView;
        AppCompatTextView descView = new AppCompatTextView(new ContextThemeWrapper(context, R.style.text_view_item_secondary));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the top margin matters: onLayout adds it below the title and onMeasure counts it
        // through getTotalHeight.
        params.setMargins(0, (int) DensityUtils.dpToPx(2), 0, 0);
        descView.setLayoutParams(params);
        this.addView(descView);
        this.desc = descView;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        ViewGroup.MarginLayoutParams params;

        ViewGroup.LayoutParams titleParams = title.getLayoutParams();
        // The title's params are plain LayoutParams from the constructor, so this stays 0 unless a
        // caller replaces them with MarginLayoutParams.
        int leftMargin = 0;
        if (titleParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) titleParams;
        } else {
            params = null;
        }

        if (params != null) {
            leftMargin = params.leftMargin;
        }

        placeView(this, title, getPaddingStart() + leftMargin, getPaddingTop(), 12);

        // The description's position is read from the title's bottom, so the title has to be
        // placed before the description.
        int nextTop = title.getBottom();
        ViewGroup.LayoutParams descParams = desc.getLayoutParams();
        params = null;
        if (descParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) descParams;
        }

        int topMargin = 0;
        if (params != null) {
            topMargin = params.topMargin;
        }

        // Using title.getLeft() keeps the description aligned with the title, including any left
        // margin the title has.
        placeView(this, desc, title.getLeft(), nextTop + topMargin, 12);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Called for the measured width only; the height is recomputed below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int availableWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY);

        title.measure(widthSpec, ItemLayout.heightMeasureSpec(title, this));
        desc.measure(widthSpec, ItemLayout.heightMeasureSpec(desc, this));
        // For example, a 40px title, a 30px description with a 4px top margin, and 10px of padding
        // at top and bottom give 40 + 34 + 20 = 94px.
        int contentHeight = title.getMeasuredHeight() + ItemLayout.getTotalHeight(desc);
        contentHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), contentHeight);
    }
}
