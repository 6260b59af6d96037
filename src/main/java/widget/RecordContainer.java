package widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import display.DensityUtils;

/**
 * The clickable body of a record row: icon, then title, description and read state.
 */
public final class RecordContainer extends LinearLayout {
    private final AppCompatImageView icon;
    private final AppCompatTextView title;
    private final AppCompatTextView desc;
    private final AppCompatTextView tip;

    public RecordContainer(Context context) {
        super(context);
        int pad = (int) DensityUtils.dpToPx(8);
        setPadding(pad, pad, pad, pad);
        icon = new AppCompatImageView(context);
        int size = (int) DensityUtils.dpToPx(40);
        addView(icon, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        title = new AppCompatTextView(context);
        desc = new AppCompatTextView(context);
        tip = new AppCompatTextView(context);
        texts.addView(title);
        texts.addView(desc);
        texts.addView(tip);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public AppCompatImageView getIcon() {
        return icon;
    }

    public AppCompatTextView getTitle() {
        return title;
    }

    public AppCompatTextView getDesc() {
        return desc;
    }

    public AppCompatTextView getTip() {
        return tip;
    }
}
