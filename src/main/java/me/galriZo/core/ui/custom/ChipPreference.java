package me.galriZo.core.ui.custom;

import android.content.Context;
import android.util.Log;

import androidx.preference.Preference;

import com.google.android.material.chip.ChipGroup;

import androidx.preference.PreferenceViewHolder;

import kotlin.jvm.functions.Function1;

import id.ChipClickListener;


import java.util.List;

import com.google.android.material.chip.Chip;
import java.util.ArrayList;

public final class ChipPreference extends Preference {

    public final Function1 callback;
    public ChipGroup chipGroup;
    public List chips = new ArrayList();

    public ChipPreference(Context context, Function1 callback) {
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
        // A rebound view may still hold the chips of its last bind.
        chipGroup.removeAllViews();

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
            Log.e("ChipPreference", "chip is null");

        } else {
            var chip = new Chip(getContext());
            chip.setText(apps);
            chip.setCloseIconVisible(true);
            // last argument selects the action: 0 for the close icon, 1 for a click on the chip
            chip.setOnCloseIconClickListener(new ChipClickListener(this, chip, 0));
            chip.setOnClickListener(new ChipClickListener(this, chip, 1));
            chipGroup.addView(chip);
        }
    }

    /** A new chip: kept in chips and shown. */
    public final void setValue(String text) {
        chips.add(text);
        addChip(text);
    }

    /** The texts of the shown chips, edits included. */
    public final List<String> getValues() {
        if (chipGroup == null) {
            return chips;
        }
        List<String> values = new ArrayList<>();
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            values.add(((Chip) chipGroup.getChildAt(i)).getText().toString());
        }
        return values;
    }
}
