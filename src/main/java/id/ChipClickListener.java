package id;

import android.view.View;

import com.google.android.material.chip.Chip;

import me.galriZo.core.ui.custom.ChipPreference;

/** Kind 0: the chip's close icon removes it. Kind 1: a click on the chip goes to the preference's callback. */
public final class ChipClickListener implements View.OnClickListener {
    public final ChipPreference preference;
    public final Chip chip;
    public final int kind;

    public ChipClickListener(ChipPreference preference, Chip chip, int kind) {
        this.preference = preference;
        this.chip = chip;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            preference.chipGroup.removeView(chip);
            preference.chips.remove(chip.getText().toString());
        } else {
            preference.callback.invoke(chip);
        }
    }
}
