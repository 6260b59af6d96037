package app.config.ui;

import android.view.View;
import android.view.ViewGroup;

import items.ItemAdapter;
import items.ItemViewHolder;

import me.galrizo.lite.R;

import app.backup.SwitchLambda;
import collections.Args;
import util.DensityUtils;
import widget.HookModeItemView;

/**
 * Lists hook mode titles and marks the one matching the current mode.
 */
public final class HookModeAdapter extends ItemAdapter {

    public final int mode;
    public final SwitchLambda callback;

    /**
     * Starts empty so the list shows nothing until titles are assigned.
     */
    public String[] titles = new String[0];

    public HookModeAdapter(int i10, SwitchLambda rowBinder) {
        this.mode = i10;
        this.callback = rowBinder;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder itemViewHolder, int i10) {
        TitleViewHolder holder = (TitleViewHolder) itemViewHolder;
        String title = titles[i10];
        View view = holder.itemView;
        // Tags the row with its position so the shared click listener can tell which mode was
        // chosen.
        view.setTag(R.id_2.item_hook_mode, Integer.valueOf(i10));
        holder.title.setText(title);
        HookModeItemView hookModeItemView = (HookModeItemView) view;
        // Highlight the entry matching the current mode
        if (Args.indexOf(hookModeItemView.getContext().getResources()
                .getIntArray(R.array.config_hook_mode_item_value), mode) == i10) {
            // Only sets the highlight, never clears it, so a reused row may keep its bold stroke.
            hookModeItemView.setStrokeWidth((int) DensityUtils.dpToPx(1));
            hookModeItemView.getTitle().setTypeface(null, 1);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        HookModeItemView hookModeItemView = new HookModeItemView(viewGroup.getContext());
        hookModeItemView.setOnClickListener(new ItemClickListener(0, this));
        return new TitleViewHolder(hookModeItemView);
    }

    @Override
    public final int getItemCount() {
        return titles.length;
    }
}
