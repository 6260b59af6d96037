/*
 * Shows a list of ExportConfigItem entries, one ExportItemView per row with the app name and a
 * switch set from each item's selected flag. Row clicks go to a ClickHandler built with kind 6 and
 * this adapter.
 */
package app.config.ui2;

import android.view.ViewGroup;

import app.backup.ClickHandler;

import androidx.recyclerview.widget.RecyclerView;

import exportitem.ExportItemView;

import model.ExportConfigItem;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import me.galrizo.lite.R;

public final class ExportConfigAdapter extends RecyclerView.Adapter<ExportItemHolder> {

    public final Function2 listener;

    /**
     * getItemCount and onBindViewHolder read this list directly, so after it is replaced or
     * changed the adapter must be notified before rows update.
     */
    public List items = new ArrayList();

    public ExportConfigAdapter(Function2 exportListener) {
        this.listener = exportListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ExportItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ExportItemView itemView = new ExportItemView(parent.getContext());
        final ExportItemHolder holder = new ExportItemHolder(itemView);

        itemView.setOnClickListener(new ClickHandler(holder,  6, this));

        return holder;
    }

    @Override
    public final void onBindViewHolder(ExportItemHolder holder, int position) {
        ExportConfigItem item = (ExportConfigItem) this.items.get(position);

        // The position tag is rewritten on every bind because a recycled view moves between rows.
        holder.itemView.setTag(R.id.item_in_export_config_position, Integer.valueOf(position));
        holder.informationView.setText(item.config.getAppName());
        holder.checkBox.setChecked(item.selected);
    }

}
