package app.config.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.galriZo.databinding.ActivityConfigBinding;
import me.galriZo.feature.config.ui.ConfigActivity;
import me.galrizo.lite.R;

import app.config2.CollectionConfig;

import app.ui3.GuiseItemHolder;

import model.RecordItem;

import recordlist.RecordAdapter;
import recordlist.RecordViewHolder;

/**
 * Long-click handler chosen by type; first and second are cast to the types that type expects.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public LongClickHandler(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0: {
                ConfigActivity act = (ConfigActivity) first;
                ActivityConfigBinding binding = (ActivityConfigBinding) second;
                // Long press turns item dragging on; the reorderEnabled flag is cleared as it does
                // so.
                act.reorderEnabled = false;
                act.itemTouch.setDraggable(true);
                return true;
            }
            case 1: {
                GuiseItemHolder holder = (GuiseItemHolder) first;
                CollectionConfig extra = (CollectionConfig) second;
                ((ConfigListCallback) holder.callback).invoke(extra);
                return true;
            }
            default: {
                // The record for this row is read from a tag stored on the item view, not from the
                // adapter position.
                RecyclerView.ViewHolder holder = (RecordViewHolder) first;
                RecordAdapter adapter = (RecordAdapter) second;
                View view1 = holder.itemView;
                int key = R.id.item_record_position;
                Object tag = view1.getTag(key);
                // The tag must be a RecordTag set under item_record_position, or this cast fails.
                RecordItem data = (RecordItem) tag;
                adapter.onLongClick.invoke(data);
                // Every branch returns true, so the long press is consumed and no ordinary click
                // follows.
                return true;
            }
        }
    }
}
