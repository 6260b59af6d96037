package util;

import android.content.res.Resources;
import android.widget.TextView;

/** Sizes in dp converted to pixels, and the visibility of text rows. */
public final class DensityUtils {
    public static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(int value) {
        return dp(value);
    }

    /** A text row shows only while it has text. */
    public static void updateVisibility(TextView view) {
        view.setVisibility(view.getText().length() == 0 ? 8 : 0);
    }
}
