package me.galriZo.core.ui.custom;

import android.content.Context;

import androidx.preference.Preference;

import com.google.android.material.chip.ChipGroup;

import preference.PreferenceViewHolder;

import callback.Callback;

import id.ChipClickListener;

import check.Preconditions;

import java.util.List;

import chip.InputEvent;

public final class ChipPreference extends Preference {

    public final Callback callback;
    public ChipGroup chipGroup;
    public List chips;

    public ChipPreference(Context context, Callback callback) {
        super(context, null);
        this.callback = callback;
    }

    /**
     * Chips stored in chips are added again each time a view is bound, into the bound ChipGroup.
     */
    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The holder's root view must itself be a ChipGroup, or this cast throws.
        chipGroup = (ChipGroup) holder.itemView;

        if (chips != null) {
            for (var chip : (Iterable<String>) chips) {
                addChip(chip);
            }
        }
    }

    /**
     * Works only after a bind has set chipGroup; before that it reports a failure and adds
     * nothing.
     */
    public final void addChip(String apps) {
        if (chipGroup == null) {
            Preconditions.fail("chip is null");

        } else {
            var chip = new InputEvent(getContext());
            chip.setText(apps);
            chip.setCloseIconVisible(true);
            // last argument selects the action: 0 for the close icon, 1 for a click on the chip
            chip.setOnCloseIconClickListener(new ChipClickListener(this, chip, 0));
            chip.setOnClickListener(new ChipClickListener(this, chip, 1));
            chipGroup.addView(chip);
        }
    }
}
