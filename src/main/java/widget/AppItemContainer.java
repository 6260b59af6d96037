package widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import util.DensityUtils;

/**
 * App row: the icon, then the app name, package name and other info stacked beside it, and a
 * checkbox at the end for the rows that select apps (shown once a row asks for it).
 */
public final class AppItemContainer extends LinearLayout {
    public final AppCompatImageView icon;
    public final AppCompatTextView appName;
    public final AppCompatTextView packageName;
    public final AppCompatTextView otherInfo;
    public final CheckBox checkBox;

    public AppItemContainer(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) DensityUtils.dpToPx(40);
        icon = new AppCompatImageView(context);
        addView(icon, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding((int) DensityUtils.dpToPx(10), 0, 0, 0);
        appName = new AppCompatTextView(context);
        appName.setTextSize(16.0F);
        texts.addView(appName);
        packageName = new AppCompatTextView(context);
        texts.addView(packageName);
        otherInfo = new AppCompatTextView(context);
        texts.addView(otherInfo);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setVisibility(GONE);
        addView(checkBox);
    }

    public AppCompatImageView getIcon() {
        return icon;
    }

    public AppCompatTextView getAppName() {
        return appName;
    }

    public AppCompatTextView getPackageName() {
        return packageName;
    }

    public AppCompatTextView getOtherInfo() {
        return otherInfo;
    }

    public CheckBox getCheckBox() {
        checkBox.setVisibility(VISIBLE);
        return checkBox;
    }
}
