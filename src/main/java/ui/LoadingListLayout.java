/*
 * Stacks a collection title, an indeterminate progress bar and a RecyclerView vertically, in that
 * order, and exposes the list and the progress bar through getters. The constructor builds
 * everything: it sets each child's margins and padding, adds the children in display order, then
 * sets vertical orientation and the outer padding. Nothing here attaches an adapter or stops the
 * progress animation; both are left to whoever uses the getters.
 */
package ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.appcompat.view.ContextThemeWrapper;

import me.galrizo.lite.R;

import util.DensityUtils;

public final class LoadingListLayout extends LinearLayoutCompat {
  public final RecyclerView listView;
  public final LinearProgressIndicator progressBar;

  public final RecyclerView getListView() {
    return this.listView;
  }

  public final LinearProgressIndicator getProgressBar() {
    return this.progressBar;
  }

  public LoadingListLayout(Context context) {
    super(context);
    // The text style comes from wrapping the context with the title style. The explicit text color
    // set below overrides any color in that style.
    AppCompatTextView titleView = new AppCompatTextView(new ContextThemeWrapper(context, R.style.text_view_title));
    ViewGroup.MarginLayoutParams titleParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
    titleParams.setMarginStart((int)DensityUtils.dpToPx(16));
    titleView.setLayoutParams(titleParams);
    titleView.setText(context.getString(R.string.config_label_collection));
    titleView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
    RecyclerView recyclerView = new RecyclerView(context);
    // A MATCH_PARENT height lets the list fill the vertical space left below the title and the
    // progress bar.
    LinearLayoutCompat.LayoutParams listParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
    listParams.topMargin = (int)DensityUtils.dpToPx(5);
    recyclerView.setLayoutParams(listParams);
    recyclerView.setVerticalScrollBarEnabled(false);
    // With clipToPadding false, the 20dp bottom padding becomes scrollable space after the last
    // item rather than a clipped strip.
    recyclerView.setPadding(0, 0, 0, (int)DensityUtils.dpToPx(20));
    recyclerView.setClipToPadding(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    this.listView = recyclerView;
    LinearProgressIndicator indicator = new LinearProgressIndicator(context);
    LinearLayoutCompat.LayoutParams indicatorParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
    indicatorParams.setMarginStart((int)DensityUtils.dpToPx(16));
    indicatorParams.setMarginEnd((int)DensityUtils.dpToPx(16));
    indicatorParams.topMargin = (int)DensityUtils.dpToPx(5);
    indicator.setLayoutParams(indicatorParams);
    // Indeterminate mode animates on its own, so no progress value has to be fed in while the bar
    // is shown.
    indicator.setIndeterminate(true);
    this.progressBar = indicator;
    // Add order is the on-screen order in the vertical layout: title, then progress bar, then
    // list.
    this.addView(titleView);
    this.addView(this.progressBar);
    this.addView(this.listView);
    this.setPadding(0, (int)DensityUtils.dpToPx(20), 0, (int)DensityUtils.dpToPx(5));
    this.setOrientation(LinearLayoutCompat.VERTICAL);
  }

  private static void getTitle$annotations() {
  }
}
