package widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import util.DensityUtils;

/** App picker row: the icon, then the app name, package name and other info stacked beside it. */
public final class AppItemContainer extends LinearLayout {
    public final AppCompatImageView icon;
    public final AppCompatTextView appName;
    public final AppCompatTextView packageName;
    public final AppCompatTextView otherInfo;

    public AppItemContainer(Context context) {
        super(context);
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
        addView(texts, new LayoutParams(-1, -2));
    }

    public final AppCompatImageView getIcon() {
        return icon;
    }

    public final AppCompatTextView getAppName() {
        return appName;
    }

    public final AppCompatTextView getPackageName() {
        return packageName;
    }

    public final AppCompatTextView getOtherInfo() {
        return otherInfo;
    }
}
