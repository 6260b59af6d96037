/*
 * Shows hook mode titles as HookModeItemView rows. Each row is tagged with its position, and its
 * clicks go through ItemClickListener kind 0 with this adapter. The row whose position equals the
 * index of the current mode in config_hook_mode_item_value gets a stroke and bold title. titles
 * starts empty and is assigned from outside, and the row count follows its length.
 */
package app.config.ui;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import me.galrizo.lite.R;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import util.DensityUtils;

public final class HookModeAdapter extends RecyclerView.Adapter<TitleViewHolder> {

    public final int mode;
    public final Function1 callback;

    /**
     * While this is empty, getItemCount is 0 and nothing is bound.
     */
    public String[] titles = new String[0];

    public HookModeAdapter(int mode, Function1 rowBinder) {
        this.mode = mode;
        this.callback = rowBinder;
    }

    @Override
    public final void onBindViewHolder(TitleViewHolder holder, int position) {
        String title = titles[position];
        View view = holder.itemView;
        // The tag is rewritten on every bind, so a recycled view always carries its current
        // position.
        view.setTag(R.id.item_hook_mode, Integer.valueOf(position));
        holder.title.setText(title);
        HookModeItemView hookModeItemView = (HookModeItemView) view;
        // Highlight the entry matching the current mode
        if (ArraysKt.indexOf(hookModeItemView.getContext().getResources()
                .getIntArray(R.array.config_hook_mode_item_value), mode) == position) {
            // The 1 dp stroke is converted to pixels for the screen density.
            hookModeItemView.setStrokeWidth((int) DensityUtils.dpToPx(1));
            hookModeItemView.getTitle().setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public final TitleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        HookModeItemView hookModeItemView = new HookModeItemView(viewGroup.getContext());
        hookModeItemView.setOnClickListener(new ItemClickListener(0, this));
        return new TitleViewHolder(hookModeItemView);
    }

    @Override
    public final int getItemCount() {
        return titles.length;
    }
}
