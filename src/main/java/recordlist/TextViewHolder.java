/*
 * Wraps a single text view as a list row, with the view serving as both the item view and the text
 * target.
 */
package recordlist;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView textView;

    public TextViewHolder(AppCompatTextView textView) {
        super(textView);
        this.textView = textView;
    }

}
