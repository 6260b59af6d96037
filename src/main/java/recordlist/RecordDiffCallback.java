/*
 * Tells the paging diff which records are the same entry (equal id) and whether their shown data
 * changed (equals).
 */
package recordlist;

import model.RecordItem;

import androidx.recyclerview.widget.DiffUtil;

public final class RecordDiffCallback extends DiffUtil.ItemCallback<RecordItem> {

    @Override
    public boolean areItemsTheSame(RecordItem oldItem, RecordItem newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(RecordItem oldItem, RecordItem newItem) {
        return oldItem.equals(newItem);
    }

    /**
     * One shared instance. The callback holds no state.
     */
    public static final RecordDiffCallback INSTANCE = new RecordDiffCallback();
}
