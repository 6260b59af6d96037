package util;

import android.content.res.Resources;

/** Density-independent pixels to pixels, with the system's display metrics. */
public final class DensityUtils {
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
