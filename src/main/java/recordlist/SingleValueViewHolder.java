/*
 * Keeps the views of one single-value row, taken from its view binding: a label, a value text, and
 * icons for copying and expanding the content.
 */
package recordlist;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

import me.galriZo.databinding.ItemRecordSingleValueBinding;

public final class SingleValueViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView label;
    public final AppCompatImageView copyIcon;
    public final AppCompatImageView expandIcon;
    public final AppCompatTextView value;

    /**
     * The binding's root becomes the holder's item view. Its title and content views are exposed
     * as label and value.
     */
    public SingleValueViewHolder(ItemRecordSingleValueBinding binding) {
        super(binding.getRoot());
        this.label = binding.title;
        this.copyIcon = binding.copyContent;
        this.expandIcon = binding.expandContent;
        this.value = binding.content;
    }

}
