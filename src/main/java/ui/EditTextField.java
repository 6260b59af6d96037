/*
 * Lays out one Material text input inside an ItemLayout row. The constructor nests a
 * background-less TextInputEditText in a TextInputLayout and adds that as the row's child.
 * onMeasure sizes the input layout to the row's inner width, and onLayout places it at the start
 * and top padding corner. Horizontal padding is dpToPx(16) and bottom padding is zero, so the row
 * is the input layout's height plus the top padding.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ItemLayout;

import sf.DensityUtils;

public final class EditTextField extends ItemLayout {
  public final TextInputEditText editText;
  public final TextInputLayout textInputLayout;

  public final TextInputEditText getEditText() {
    return this.editText;
  }

  public final TextInputLayout getTextInputLayout() {
    return this.textInputLayout;
  }

  public EditTextField(Context context) {
    super(context, null);
    TextInputEditText input = new TextInputEditText(context);
    // With no background of its own, the edit text shows only the decoration drawn by the
    // surrounding TextInputLayout.
    input.setBackground(null);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height taken from the content.
    input.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.editText = input;
    TextInputLayout inputLayout = new TextInputLayout(context);
    inputLayout.setEndIconMode(2);
    inputLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.textInputLayout = inputLayout;
    this.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.textInputLayout.addView(this.editText);
    this.addView(this.textInputLayout);
    int paddingLeft = (int)DensityUtils.dpToPx(16);
    int paddingTop = (int)DensityUtils.dpToPx(5);
    int paddingRight = (int)DensityUtils.dpToPx(16);
    this.setPadding(paddingLeft, paddingTop, paddingRight, 0);
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    int left = this.getPaddingStart();
    int top = this.getPaddingTop();
    layoutChild(this, this.textInputLayout, left, top, 12);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The width comes from super.onMeasure. For example, a 400px row with 32px start and end
    // padding gives the child exactly 336px.
    int innerWidth = this.getMeasuredWidth() - this.getPaddingStart() - this.getPaddingEnd();
    // 1073741824 is MeasureSpec.EXACTLY
    int wSpec = android.view.View.MeasureSpec.makeMeasureSpec(innerWidth, 1073741824);
    View layoutView = this.textInputLayout;
    layoutView.measure(wSpec, getHeightSpec(layoutView, this));
    int mWidth = this.getMeasuredWidth();
    // Bottom padding is 0 from the constructor, so in practice only the top padding is added to
    // the child's height here.
    int mHeight = layoutView.getMeasuredHeight() + this.getPaddingTop() + this.getPaddingBottom();
    this.setMeasuredDimension(mWidth, mHeight);
  }
}
