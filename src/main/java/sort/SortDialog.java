/*
 * Inflates dialog_sort into itself and finds its eight chips once, so callers use the fields
 * without lookups. The groups line up with the settings loadApps reads. Name, package name and
 * install time match sortMode 0 to 2. User, system and all match sortScope 0 to 2. Forward or
 * reverse matches reverseSort.
 */
package sort;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.chip.Chip;

import me.galrizo.lite.R;

/** The sort dialog's view: chips for the sort key, the app scope and the direction. */
public final class SortDialog extends LinearLayout {
    public final Chip nameChip;
    public final Chip packageNameChip;
    public final Chip installedTimeChip;
    public final Chip userAppChip;
    public final Chip systemAppChip;
    public final Chip allAppChip;
    public final Chip forwardSortChip;
    public final Chip reverseSortChip;

    public SortDialog(Context context) {
        super(context);
        inflate(context, R.layout.dialog_sort, this);
        nameChip = findViewById(R.id.sort_name);
        packageNameChip = findViewById(R.id.sort_package_name);
        installedTimeChip = findViewById(R.id.sort_installed_time);
        userAppChip = findViewById(R.id.scope_user);
        systemAppChip = findViewById(R.id.scope_system);
        allAppChip = findViewById(R.id.scope_all);
        forwardSortChip = findViewById(R.id.sort_forward);
        reverseSortChip = findViewById(R.id.sort_reverse);
    }
}
