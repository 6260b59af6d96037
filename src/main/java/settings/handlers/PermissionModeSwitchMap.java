/*
 * Builds a static table that maps PermissionMode ordinals to switch case labels.
 */
package settings.handlers;

import app.config.PermissionMode;

public abstract class PermissionModeSwitchMap {

    // ordinal-to-case lookup used by switches over PermissionMode
    public static final int[] $SwitchMap$od$PermissionMode;

    static {
        // Sized by the enum's constant count; slots left unset stay 0, which matches no case.
        int[] map = new int[PermissionMode.values().length];
        try {
            // Ordinals 0 to 4 map to labels 1 to 5, so the constant with ordinal 2 selects case 3.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$od$PermissionMode = map;
    }
}
