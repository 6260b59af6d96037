package util;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Sizes in the screen's density, and text that scales to fit its view. */
public final class DensityUtils {
    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp(int dp) {
        return (int) dpToPx(dp);
    }

    /** The text shrinks to fit its view instead of being cut. */
    public static void scaleText(TextView textView) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
