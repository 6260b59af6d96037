package widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import id.SwipeCardLayout;
import me.galrizo.lite.R;
import util.DensityUtils;

/** A home card: its content, and the edit, share and delete buttons that a swipe to the left shows. */
public final class SwipeCardView extends SwipeCardLayout {
    private final CardContainer container;
    private final MaterialButton editConfig;
    private final MaterialButton shareConfig;
    private final MaterialButton deleteConfig;

    public SwipeCardView(Context context) {
        super(context, 0);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) DensityUtils.dpToPx(8);
        params.setMargins(margin, margin / 2, margin, margin / 2);
        setLayoutParams(params);
        container = new CardContainer(context);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(container);
        setMContentView(container);
        editConfig = menuButton(context, R.string.main_home_edit, R.color.swipe_edit);
        shareConfig = menuButton(context, R.string.main_home_share, R.color.swipe_share);
        deleteConfig = menuButton(context, R.string.main_home_delete, R.color.swipe_delete);
    }

    private MaterialButton menuButton(Context context, int text, int color) {
        MaterialButton button = new MaterialButton(context);
        button.setText(text);
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setCornerRadius(0);
        button.setBackgroundTintList(context.getColorStateList(color));
        button.setLayoutParams(new LayoutParams((int) DensityUtils.dpToPx(80), LayoutParams.MATCH_PARENT));
        addView(button);
        return button;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, 0);
        measureChild(container);
        setMHeight(container.getMeasuredHeight());
        setMeasuredDimension(width, getMHeight());
        int menuWidths = 0;
        for (View button : new View[]{editConfig, shareConfig, deleteConfig}) {
            measureChild(button);
            menuWidths += button.getMeasuredWidth();
        }
        setMRightMenuWidths(menuWidths);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChild(container, 0, 0);
        int x = container.getMeasuredWidth();
        for (View button : new View[]{editConfig, shareConfig, deleteConfig}) {
            layoutChild(button, x, 0);
            x += button.getMeasuredWidth();
        }
    }

    public CardContainer getContainer() {
        return container;
    }

    public View getEditConfig() {
        return editConfig;
    }

    public View getShareConfig() {
        return shareConfig;
    }

    public View getDeleteConfig() {
        return deleteConfig;
    }
}
