/*
 * Binds paged RecordItem entries to rows of a RecyclerView, showing each record's title, time,
 * read state and a mark toggle. Each row is a RecordItemView wrapped in a RecordViewHolder. The
 * row's click targets get listeners that read the bound RecordItem back from the view tag and pass
 * it to one of the handler fields given to the constructor. The icon is either loaded with Glide
 * from the record's package name or drawn as a short text label taken from the record's
 * ActionType. Text drawables are cached by label in a shared map. Items are compared with
 * RecordDiffCallback, by id for identity and by equals for content.
 */
package recordlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.paging.PagingDataAdapter;

import com.bumptech.glide.Glide;

import display.DensityUtils;

import graphics.TextDrawable;

import app.config.ui.LongClickHandler;

import recordui.RecordItemActionHandler;

import app.hook2.CacheHolder;

import java.util.HashMap;

import me.galrizo.lite.R;

import app.model.ActionType;
import model.RecordItem;

import widget.RecordItemView;


public final class RecordAdapter extends PagingDataAdapter<RecordItem, RecordViewHolder> {

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        View container = holder.itemView;
        AppCompatImageView icon = holder.icon;
        // getItem returns null for a placeholder position whose page is not loaded yet. The row is
        // then left showing whatever it was last bound to.
        RecordItem record = getItem(position);
        if (record == null) {
            return;
        }
        boolean isMarked = record.isMark;
        boolean isRead = record.isRead;
        // The record is stored as a tag on the row so that listeners built once in
        // onCreateViewHolder read the currently bound record, not the one present when the row was
        // created.
        container.setTag(R.id.item_record_position, record);
        Context context = container.getContext();
        // position holds the record's id, not the adapter position.
        holder.position = record.id;
        holder.title.setText(record.subType);
        holder.desc.setText(record.time);
        holder.tip.setText(context.getString(isRead ? R.string.record_item_status_read
                : R.string.record_item_status_unread));
        // Marked wins over read: a marked record gets the mark background whether or not it is
        // read. Only unmarked records choose between the read and default backgrounds.
        holder.container.setBackgroundResource(isMarked ? R.drawable.bg_record_mark
                : isRead ? R.drawable.bg_record_read : R.drawable.bg_record);
        // With showImages set, Glide uses the package name string as its load model. Otherwise a
        // text icon is shown.
        if (this.showImages) {
            Glide.with(icon).asDrawable().load(record.packageName).into(icon);
        } else {
            ActionType type = record.type;
            String label;
            // The label is chosen by the enum's ordinal, so these cases depend on ActionType's
            // declaration order. Ordinals 0, 5, 7 and 10 use the constant's own name, the others
            // use a fixed short label, and any ordinal above 21 throws.
            switch (type.ordinal()) {
                case 0:
                    label = type.name();
                    break;
                case 1:
                    label = "Param";
                    break;
                case 2:
                    label = "Return";
                    break;
                case 3:
                    label = "P&R";
                    break;
                case 4:
                    label = "Field";
                    break;
                case 5:
                    label = type.name();
                    break;
                case 6:
                    label = "App";
                    break;
                case 7:
                    label = type.name();
                    break;
                case 8:
                    label = "Click";
                    break;
                case 9:
                    label = "Clip";
                    break;
                case 10:
                    label = type.name();
                    break;
                case 11:
                    label = "File";
                    break;
                case 12:
                    label = "Sign";
                    break;
                case 13:
                    label = "JSON";
                    break;
                case 14:
                    label = "Dialog";
                    break;
                case 15:
                    label = "Popup";
                    break;
                case 16:
                    label = "Toast";
                    break;
                case 17:
                    label = "Web";
                    break;
                case 18:
                    label = "HMAC";
                    break;
                case 19:
                    label = "MAC";
                    break;
                case 20:
                    label = "Cipher";
                    break;
                case 21:
                    label = "Intent";
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            // text icons are built once per label and reused
            HashMap drawables = CacheHolder.drawables;
            // Text icons are 40 dp, converted to pixels for the current display density.
            float size = DensityUtils.dpToPx(40.0F);
            // The cache is keyed only by label, so the first drawable made for a label, at the
            // size computed then, is reused for every later row with that label.
            Drawable drawable = (Drawable) drawables.get(label);
            if (drawable == null) {
                drawable = new TextDrawable(label, size);
                drawables.put(label, drawable);
            }
            icon.setImageDrawable(drawable);
        }

        // The button text offers the opposite action: cancel mark for a marked record, mark
        // otherwise.
        holder.mark.setText(context.getString(isMarked ? R.string.cancel_mark : R.string.mark));
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecordItemView itemView = new RecordItemView(parent.getContext());
        RecordViewHolder holder = new RecordViewHolder(itemView);
        // Listeners are attached once per holder. Kinds 0, 1 and 2 select the container, mark and
        // delete handlers in RecordClickListener.
        itemView.getContainer().setOnClickListener(new RecordClickListener(holder, this, 0));
        itemView.getMark().setOnClickListener(new RecordClickListener(holder, this, 1));
        itemView.getDelete().setOnClickListener(new RecordClickListener(holder, this, 2));
        // Long presses on the container go to a separate handler class rather than
        // RecordClickListener.
        itemView.getContainer().setOnLongClickListener(new LongClickHandler(holder, 2, this));
        return holder;
    }

    /**
     * When true, icons are loaded through Glide. When false, cached text drawables are used.
     */
    public final boolean showImages;
    /**
     * The row listeners read these handlers when a view is clicked and pass them the tagged
     * RecordItem.
     */
    public final RecordItemActionHandler onContainerClick;
    public final RecordItemActionHandler onLongClick;
    public final RecordItemActionHandler onDeleteClick;
    public final RecordItemActionHandler onMarkClick;

    public RecordAdapter(boolean showImages, RecordItemActionHandler onContainerClick, RecordItemActionHandler onLongClick, RecordItemActionHandler onDeleteClick, RecordItemActionHandler onMarkClick) {
        // A single shared diff callback compares items by id and by content.
        super(RecordDiffCallback.INSTANCE);
        this.showImages = showImages;
        this.onContainerClick = onContainerClick;
        this.onLongClick = onLongClick;
        this.onDeleteClick = onDeleteClick;
        this.onMarkClick = onMarkClick;
    }
}
