/*
 * Builds a fixed-size square loading panel with a progress bar and a tip text on the
 * bg_loading_dialog background. The constructor creates both children, adds them to the panel and
 * keeps them in fields. onMeasure then sizes the bar to exactly barSize on each side, caps the
 * tip's width at the panel's inner width, and reports the panel as size by size. onLayout centres
 * each child horizontally through placeView, using the measured widths from onMeasure.
 */
package ui.loading;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import id.ItemLayout;

import me.galrizo.lite.R;

import com.google.android.material.color.MaterialColors;

import util.DensityUtils;

public final class LoadingView extends ItemLayout {
    public final int size;
    public final int barSize;
    public final AppCompatTextView tip;
    public final ProgressBar progressBar;

    public LoadingView(Activity activity) {
        super(activity, null);
        size = (int) DensityUtils.dp(120);
        barSize = (int) DensityUtils.dp(60);

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setLayoutParams(new ViewGroup.MarginLayoutParams(barSize, barSize));
        addView(progressBar);
        this.progressBar = progressBar;

        AppCompatTextView tip = new AppCompatTextView(activity);
        tip.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.setTextColor(MaterialColors.getColor(activity, R.attr.colorSecondary, 0));
        addView(tip);
        this.tip = tip;

        // The bottom padding is larger than the other sides, and onLayout passes it along when
        // placing the tip.
        setPadding((int) DensityUtils.dp(10), (int) DensityUtils.dp(10), (int) DensityUtils.dp(10),
                (int) DensityUtils.dp(20));
        setBackgroundResource(R.drawable.bg_loading_dialog);
    }

    public final AppCompatTextView getTip() {
        return tip;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The inner width is size minus the start and end padding, so AT_MOST lets the tip wrap
        // inside the panel instead of widening it.
        var tipWidth = View.MeasureSpec.makeMeasureSpec(size - getPaddingStart() - getPaddingEnd(),
                View.MeasureSpec.AT_MOST);
        tip.measure(tipWidth, heightMeasureSpec(tip, this));

        var progressBarWidth = View.MeasureSpec.makeMeasureSpec(barSize, View.MeasureSpec.EXACTLY);
        var progressBarHeight = View.MeasureSpec.makeMeasureSpec(barSize, View.MeasureSpec.EXACTLY);
        progressBar.measure(progressBarWidth, progressBarHeight);

        // The parent's specs are ignored, so the panel stays square however long the tip text is.
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Halving the panel's width minus the child's measured width centres the child, so this
        // relies on onMeasure having run first.
        placeView(this, progressBar, (getMeasuredWidth() - progressBar.getMeasuredWidth()) / 2,
                getPaddingTop(), 12);
        placeView(this, tip, (getMeasuredWidth() - tip.getMeasuredWidth()) / 2, getPaddingBottom(),
                4);
    }
}
