/*
 * Renders one localized text label per instance, and the label is picked by the $id given at
 * construction. Id 0 shows the select-file string, ids 1 and 3 show the cancel string, and id 2
 * and every id outside 0 to 3 show the confirm string. Each branch reads its Composer from p1 and
 * its change flags from p2. It draws the text only when the composer reports a change and
 * otherwise skips the group. The first argument is never read.
 */
package galvaro;

import core.Unit;

import function.ThreeArgFunction;

import me.galrizo.lite.R;

import runtime.Composer;

import strings.StringFormatter;

import app.dispatch.TextKt;

public final class GalvaRoDialogAction implements ThreeArgFunction {
    public final int $id;

    public GalvaRoDialogAction(int id) {
        this.$id = id;
    }

    @Override
    public final Object invoke(Object obj, Object p1, Object p2) {
        // p2 is unboxed before the switch, so a null or non-Integer p2 throws for every id.
        int intValue = (Integer) p2;
        // Each id renders one text label; any id above 3 falls back to the confirm label.
        switch ($id) {
            case 0:
                Composer $composer = (Composer) p1;
                // The second argument is false only when flags & 17 is exactly 16 (16 gives false,
                // while 1 or 17 give true). A false result from changed skips the label.
                if ($composer.changed(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringFormatter.stringResource(R.string.dex_browser_select_file, $composer), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262142);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) p1;
                if ($composer2.changed(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringFormatter.stringResource(R.string.dex_browser_button_cancel, $composer2), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, $composer2, 0, 0, 262142);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) p1;
                if ($composer3.changed(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringFormatter.stringResource(R.string.dex_browser_button_confirm, $composer3), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, $composer3, 0, 0, 262142);
                } else {
                    $composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Shows the same cancel label as id 1.
            case 3:
                Composer $composer4 = (Composer) p1;
                if ($composer4.changed(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringFormatter.stringResource(R.string.dex_browser_button_cancel, $composer4), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, $composer4, 0, 0, 262142);
                } else {
                    $composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Negative ids also reach this branch.
            default:
                Composer $composer5 = (Composer) p1;
                if ($composer5.changed(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringFormatter.stringResource(R.string.dex_browser_button_confirm, $composer5), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, $composer5, 0, 0, 262142);
                } else {
                    $composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
