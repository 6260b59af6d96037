/*
 * A view holding one outlined TextInputLayout that wraps a borderless TextInputEditText and shows
 * a clear-text end icon. The constructor builds and nests both views and sets the padding.
 * onMeasure gives the layout the width inside the padding and wraps this view's height around it.
 * onLayout places the layout at the start and top padding.
 */
package widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ItemLayout;

import util.DensityUtils;

public final class InputFieldView extends ItemLayout {
    public final TextInputEditText editText;
    public final TextInputLayout textInputLayout;

    public final TextInputEditText getEditText() {
        return editText;
    }

    public final TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The child's origin is the start padding and the top padding, with no extra offset.
        int childLeft = getPaddingStart() + 0;
        int childTop = 0 + getPaddingTop();
        ItemLayout.placeView(this, textInputLayout, childLeft, childTop, 12);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, so getMeasuredWidth holds the width chosen by ItemLayout
        // before the child is measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getMeasuredWidth();
        int availableWidth = widthSize - getPaddingStart() - getPaddingEnd();
        // The child gets exactly the inner width; for example, 360px with 16dp side padding at
        // density 2 leaves 360 − 32 − 32 = 296px.
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY);
        TextInputLayout textInputLayout = this.textInputLayout;
        int childHeightSpec = ItemLayout.heightMeasureSpec(textInputLayout, this);
        textInputLayout.measure(childWidthSpec, childHeightSpec);
        int parentWidth = getMeasuredWidth();
        // The height is the child's measured height plus the top and bottom padding.
        int finalHeight = textInputLayout.getMeasuredHeight() + 0;
        finalHeight += getPaddingTop();
        finalHeight += getPaddingBottom();
        setMeasuredDimension(parentWidth, finalHeight);
    }

    public InputFieldView(Context context) {
        super(context, null);
        TextInputEditText textInputEditText = new TextInputEditText(context);
        textInputEditText.setBackground(null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textInputEditText.setLayoutParams(params);
        this.editText = textInputEditText;

        TextInputLayout textInputLayout = new TextInputLayout(context);
        float radius = DensityUtils.dpToPx(5.0F);
        textInputLayout.setBoxCornerRadii(radius, radius, radius, radius);
        textInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textInputLayout.setLayoutParams(params2);
        this.textInputLayout = textInputLayout;

        // The edit text is nested inside the TextInputLayout before that layout is added to this
        // view.
        textInputLayout.addView(textInputEditText);
        addView(textInputLayout);
        float padH = DensityUtils.dpToPx(16);
        float padV = DensityUtils.dpToPx(5);
        setPadding((int) padH, (int) padV, (int) padH, 0);
    }
}
