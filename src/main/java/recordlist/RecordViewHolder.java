/*
 * Holds references to a record row's child views, looked up once at construction so that binding
 * does not search the view tree. Title, icon, description and tip come from the inner container,
 * and the mark button comes from the outer item view.
 */
package recordlist;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import widget.RecordContainer;
import widget.RecordItemView;

public final class RecordViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set to the bound record's id during binding. It is null until the holder is first bound.
     */
    public Integer position;
    public final RecordContainer container;
    public final AppCompatTextView title;
    public final AppCompatImageView icon;
    public final AppCompatTextView desc;
    public final AppCompatTextView tip;
    public final MaterialButton mark;

    public RecordViewHolder(RecordItemView itemView) {
        super(itemView);
        this.container = itemView.getContainer();
        this.title = this.container.getTitle();
        this.icon = this.container.getIcon();
        this.desc = this.container.getDesc();
        this.tip = this.container.getTip();
        this.mark = itemView.getMark();
    }

}
