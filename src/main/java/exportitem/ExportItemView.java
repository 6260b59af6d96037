package exportitem;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import util.DensityUtils;

/** A row of the export list: the config's app name and its selection switch. */
public final class ExportItemView extends LinearLayout {
    private final AppCompatTextView information;
    private final MaterialSwitch checkBox;

    public ExportItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) DensityUtils.dpToPx(16);
        setPadding(padding, 0, padding, 0);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        information = new AppCompatTextView(context);
        addView(information, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        checkBox = new MaterialSwitch(context);
        checkBox.setClickable(false);
        addView(checkBox);
    }

    public AppCompatTextView getInformation() {
        return information;
    }

    public MaterialSwitch getCheckBox() {
        return checkBox;
    }
}
