/*
 * Creates the shared DEFAULT_THEME_STATE once, when the class loads; the static block also builds
 * a FontFamilyRef of normal weight, 16sp size, 24sp line height and 0.5em letter spacing, and
 * reads FontDefaults.DEFAULT.
 */
package theme;

import app.dispatch.ThemeState;

import style.FontFamilyRef;

import typography.FontDefaults;

import font.FontFamily;
import font.FontWeightKey;

import util.DensityUtils;

public abstract class ThemeDefaults {
    public static final ThemeState DEFAULT_THEME_STATE;
    static {
        FontWeightKey weight = FontWeightKey.NORMAL;
        long fontSize = DensityUtils.sp(16);
        long lineHeight = DensityUtils.sp(24);
        long letterSpacing = DensityUtils.em(0.5);
        new FontFamilyRef(0L, fontSize, weight, FontFamily.DEFAULT, letterSpacing, lineHeight, 16645977);
        FontFamilyRef fontFamilyRef = FontDefaults.DEFAULT;
        DEFAULT_THEME_STATE = new ThemeState();
    }
}
