/*
 * Builds a list row with an icon on the left and a title stacked above a description to its right,
 * measured and placed by hand inside an ItemLayout. onMeasure sizes the icon first, gives the
 * remaining width to both text views, and uses the taller of the icon and the two stacked texts as
 * the content height. onLayout then relies on those measured sizes and on the icon's right edge to
 * position the text. The row matches its parent's width and uses the theme's selectable item
 * background.
 */
package ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import id.ItemLayout;

import me.galrizo.lite.R;

import util.DensityUtils;

public final class IconTitleRow extends ItemLayout {
  public final AppCompatImageView icon;
  public final AppCompatTextView title;
  public final AppCompatTextView desc;

  public static void getTitle$annotations() {
  }

  public final AppCompatImageView getIcon() {
    return this.icon;
  }

  public final AppCompatTextView getTitle() {
    return this.title;
  }

  public final AppCompatTextView getDesc() {
    return this.desc;
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    // The icon is placed first because both text views start at its right edge, which is only
    // current once placeView has run on it.
    AppCompatImageView iconView = this.icon;
    int iconLeft = 0;
    int iconTop = centerVertical(iconView, this);
    placeView(this, iconView, iconLeft, iconTop, 12);
    int childLeft = iconView.getRight();
    int childTop = this.getPaddingTop();
    placeView(this, this.title, childLeft, childTop, 12);
    childLeft = iconView.getRight();
    // The description goes directly under the title, so the title must be placed before its bottom
    // is read here.
    childTop = this.title.getBottom();
    placeView(this, this.desc, childLeft, childTop, 12);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    AppCompatImageView iconView = this.icon;
    this.measureChild(iconView);
    // The texts get whatever width the icon, including its side padding, leaves over. For example,
    // a 720px row with a 100px icon leaves 620px for each text view.
    int textWidth = this.getMeasuredWidth() - iconView.getMeasuredWidth();
    int widthSpec = android.view.View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY);
    View child = this.title;
    child.measure(widthSpec, heightMeasureSpec(child, this));
    widthSpec = android.view.View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY);
    child = this.desc;
    child.measure(widthSpec, heightMeasureSpec(child, this));
    // Worked example: an icon of 48px, a title of 40px and a description of 30px give max(48, 70)
    // = 70, plus top and bottom padding. A tall icon wins over short text.
    int height = Math.max(iconView.getMeasuredHeight(), this.title.getMeasuredHeight() + this.desc.getMeasuredHeight()) + this.getPaddingTop() + this.getPaddingBottom();
    this.setMeasuredDimension(this.getMeasuredWidth(), height);
  }

  public IconTitleRow(Context context) {
    super(context, null);
    AppCompatImageView iconView = new AppCompatImageView(context);
    iconView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // The icon's own side padding supplies both the row's left inset and the gap before the text,
    // since the texts are placed flush against its right edge.
    iconView.setPadding((int)DensityUtils.dpToPx(16), 0, (int)DensityUtils.dpToPx(10), 0);
    this.addView(iconView);
    this.icon = iconView;
    AppCompatTextView titleView = new AppCompatTextView(context);
    titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // The title's measured width runs to the row's right edge, so this right padding keeps its
    // text away from that edge.
    titleView.setPadding(0, 0, (int)DensityUtils.dpToPx(16), 0);
    titleView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
    // setTextSize(float) interprets the value in scaled pixels.
    titleView.setTextSize(17.0F);
    this.addView(titleView);
    this.title = titleView;
    AppCompatTextView descView = new AppCompatTextView(context);
    descView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    this.addView(descView);
    this.desc = descView;
    this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    TypedValue tv = new TypedValue();
    // The attribute first resolves to a resource id in tv. That id is then read back through
    // obtainStyledAttributes to get the themed drawable used as the row background.
    this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
    this.setBackground(this.getContext().getTheme().obtainStyledAttributes(tv.resourceId, new int[]{android.R.attr.selectableItemBackground}).getDrawable(0));
    this.setPadding(0, (int)DensityUtils.dpToPx(5), 0, (int)DensityUtils.dpToPx(5));
  }
}
