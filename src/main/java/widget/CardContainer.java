package widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import me.galrizo.lite.R;
import util.DensityUtils;

/** The content of a home card: app icon, name and description, enable switch, drag handle. */
public final class CardContainer extends LinearLayout {
    private final AppCompatImageView icon;
    private final AppCompatTextView appName;
    private final AppCompatTextView desc;
    private final MaterialSwitch switchView;
    private final ImageView dragImage;

    public CardContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) DensityUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.bg_card_content);
        icon = new AppCompatImageView(context);
        addView(icon, new LayoutParams((int) DensityUtils.dpToPx(40), (int) DensityUtils.dpToPx(40)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        appName = new AppCompatTextView(context);
        appName.setTextSize(16);
        appName.setMaxLines(1);
        desc = new AppCompatTextView(context);
        desc.setMaxLines(2);
        desc.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(appName);
        texts.addView(desc);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new MaterialSwitch(context);
        addView(switchView);
        dragImage = new AppCompatImageView(context);
        dragImage.setImageResource(R.drawable.ic_drag);
        dragImage.setVisibility(GONE);
        addView(dragImage, new LayoutParams((int) DensityUtils.dpToPx(32), (int) DensityUtils.dpToPx(32)));
    }

    public AppCompatImageView getIcon() {
        return icon;
    }

    public AppCompatTextView getAppName() {
        return appName;
    }

    public AppCompatTextView getDesc() {
        return desc;
    }

    public MaterialSwitch getSwitch() {
        return switchView;
    }

    public ImageView getDragImage() {
        return dragImage;
    }
}
