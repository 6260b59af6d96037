package util;

import android.content.res.Resources;
import android.util.TypedValue;

/** Converts dp to pixels on the screen's density. */
public final class DensityUtils {
    public static float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
