package app.config.ui;

import android.view.View;
import android.widget.AdapterView;

import me.galriZo.databinding.ConfigDialogBinding;
import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * Maps the spinner position to a mode and refreshes the activity's view for it.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ConfigActivity activity;
    public final int[] modes;
    public final ConfigDialogBinding binding;

    public SpinnerSelectionListener(ConfigActivity activity, int[] modes, ConfigDialogBinding binding) {
        this.activity = activity;
        this.modes = modes;
        this.binding = binding;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // modes must have an entry for each spinner position, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        int mode = modes[position];
        ConfigActivity activity = this.activity;
        activity.selectedMode = mode;
        activity.updateView(binding);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
