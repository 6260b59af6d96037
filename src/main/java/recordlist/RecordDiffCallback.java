package recordlist;

import model.RecordItem;

import recycler.ItemCallback;

/**
 * Rows are the same record when ids match; their contents are the same when the records are equal.
 */
public final class RecordDiffCallback extends ItemCallback {

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        RecordItem oldRecord = (RecordItem) oldItem;
        RecordItem newRecord = (RecordItem) newItem;
        // Compared by id alone so an edited record keeps its row and is only rebound.
        return oldRecord.id == newRecord.id;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((RecordItem) oldItem).equals((RecordItem) newItem);
    }

    public static final RecordDiffCallback INSTANCE = new RecordDiffCallback();
}
