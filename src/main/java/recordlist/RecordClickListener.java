/*
 * Sends a click on a record row to one of the adapter's handlers, chosen by kind: 0 is the
 * container, 1 is mark, and any other value is delete. The record is read from the holder's item
 * view tag at click time, so it reflects the row's latest binding.
 */
package recordlist;

import android.view.View;

import model.RecordItem;

import me.galrizo.lite.R;

public final class RecordClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        RecordItem data;
        switch (this.kind) {
            case 0 -> {
                data = (RecordItem) this.holder.itemView.getTag(R.id.item_record_position);
                this.adapter.onContainerClick.invoke(data);
            }
            case 1 -> {
                data = (RecordItem) this.holder.itemView.getTag(R.id.item_record_position);
                this.adapter.onMarkClick.invoke(data);
            }
            default -> {
                data = (RecordItem) this.holder.itemView.getTag(R.id.item_record_position);
                this.adapter.onDeleteClick.invoke(data);
            }
        }
    }

    /**
     * Fixed at construction. RecordAdapter passes 0, 1 or 2.
     */
    public final int kind;
    public final RecordViewHolder holder;
    public final RecordAdapter adapter;

    public RecordClickListener(RecordViewHolder holder, RecordAdapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

}
