package display;

import android.content.res.Resources;

public final class DensityUtils {
    /** dp to pixels on the screen's density. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
