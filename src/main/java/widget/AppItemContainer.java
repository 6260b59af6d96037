package widget;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import util.DensityUtils;

/** App row: icon, app name over package name, and a checkbox at the end that the row click toggles. */
public final class AppItemContainer extends LinearLayout {
    private final AppCompatImageView icon;
    private final AppCompatTextView appName;
    private final AppCompatTextView packageName;
    private final CheckBox checkBox;

    public AppItemContainer(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        int iconSize = (int) DensityUtils.dpToPx(40);
        icon = new AppCompatImageView(context);
        addView(icon, new LayoutParams(iconSize, iconSize));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        names.setPadding((int) DensityUtils.dpToPx(10), 0, 0, 0);
        appName = new AppCompatTextView(context);
        packageName = new AppCompatTextView(context);
        names.addView(appName);
        names.addView(packageName);
        addView(names, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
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

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
