package recordlist;

import androidx.appcompat.widget.AppCompatTextView;

import recycler.BaseViewHolder;

/**
 * Holder whose whole item view is one text view.
 */
public final class TextViewHolder extends BaseViewHolder {

    public final AppCompatTextView textView;

    public TextViewHolder(AppCompatTextView textView) {
        super(textView);
        this.textView = textView;
    }

}
