package recordlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.config.ui.LongClickHandler;

import com.bumptech.glide.Glide;

import ui.dispatch.ComposerStateCache;

import concurrency.WorkerDispatcher;

import app.hook.dispatch.HookDispatcher;

import display.DensityUtils;

import errors.SerializationErrors;

import graphics.TextDrawable;

import recordui.RecordItemActionHandler;

import holders.LazyHolder;

import app.hook2.CacheHolder;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import jobs.ChangeListener;
import jobs.JobPresenter;
import jobs.LoadListener;
import jobs.Page;
import app.jobs.SizeSpec;

import listeners.ListenerHolder;

import me.galrizo.lite.R;

import app.model.ActionType;
import model.RecordItem;

import recycler.BaseViewHolder;
import recycler.ListAdapter;

import strings.Messages;

import threadlocal.ThreadLocalStore;

import widget.RecordItemView;

import app.wrapper.TaggedValue;

public final class RecordAdapter extends ListAdapter {

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Binds one record row, or leaves the row untouched when the item is not loaded yet.
        RecordViewHolder holder = (RecordViewHolder) viewHolder;
        View container = holder.itemView;
        AppCompatImageView icon = holder.icon;
        JobPresenter presenter = this.presenter;
        LazyHolder inGetItem = presenter.inGetItem;
        Object item;
        try {
            // mark the presenter as busy while the item is read
            Object current;
            // Retries until the flag is swapped, so a concurrent writer cannot leave it in a stale
            // state.
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.TRUE));
            // Recorded before the lookup so the presenter can tell which region is being viewed.
            presenter.lastAccessedIndex = position;
            SizeSpec snapshot = (SizeSpec) presenter.snapshot.get();
            if (snapshot != null) {
                // Position is checked against the full snapshot size, which includes unloaded
                // placeholder slots.
                if (position < 0 || position >= snapshot.size()) {
                    throw new IndexOutOfBoundsException(Messages.concat(position, "Index: ", ", Size: ")
                            .append(snapshot.size()).toString());
                }
                // Storage holds only the loaded window starting at offset; positions outside it
                // give null, for example offset 20 with 10 stored items maps positions 20 to 29.
                int index = position - snapshot.offset;
                item = index >= 0 && index < snapshot.storageCount ? snapshot.getFromStorage(index) : null;
            } else {
                item = presenter.source.get(position);
            }
        } finally {
            Object current;
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.FALSE));
        }

        RecordItem record = (RecordItem) item;
        if (record == null) {
            return;
        }
        boolean isMarked = record.marked;
        boolean isRead = record.read;
        // The click listeners read the record back from this tag.
        container.setTag(R.id.item_record_position, record);
        Context context = container.getContext();
        holder.position = record.id;
        holder.title.setText(record.title);
        holder.desc.setText(record.description);
        holder.tip.setText(context.getString(isRead ? R.string.record_item_status_read
                : R.string.record_item_status_unread));
        // A marked record takes the mark background even when it is also read.
        holder.container.setBackgroundResource(isMarked ? R.drawable.bg_record_mark
                : isRead ? R.drawable.bg_record_read : R.drawable.bg_record);
        if (this.showImages) {
            Glide.with(icon).asDrawable().load(record.imageUrl).into(icon);
        } else {
            ActionType type = record.type;
            String label;
            // Labels follow ActionType declaration order, so reordering that enum changes these
            // labels; some constants show their own name.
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
                    // Reached only if ActionType gains a constant without a label here.
                    SerializationErrors.throwNoWhenBranchMatched();
                    return;
            }

            // text icons are built once per label and reused
            HashMap drawables = CacheHolder.drawables;
            // The size is fixed at 40 dp, so one cached drawable per label suits every row.
            float size = DensityUtils.dpToPx(40.0F);
            Drawable drawable = (Drawable) drawables.get(label);
            if (drawable == null) {
                drawable = new TextDrawable(label, size);
                drawables.put(label, drawable);
            }
            icon.setImageDrawable(drawable);
        }

        holder.mark.setText(context.getString(isMarked ? R.string.cancel_mark : R.string.mark));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecordItemView itemView = new RecordItemView(parent.getContext());
        RecordViewHolder holder = new RecordViewHolder(itemView);
        // Kinds 0, 1 and 2 must match the branches in RecordClickListener.
        itemView.getContainer().setOnClickListener(new RecordClickListener(holder, this, 0));
        itemView.getContainer().setOnLongClickListener(new LongClickHandler(holder, 2, this));
        itemView.getMark().setOnClickListener(new RecordClickListener(holder, this, 1));
        itemView.getDelete().setOnClickListener(new RecordClickListener(holder, this, 2));
        return holder;
    }

    /**
     * Only starts a load when state is 3 and none was already requested; the flag prevents repeat
     * loads.
     */
    public static final void requestLoad(RecordAdapter adapter) {
        if (adapter.state == 3 && !adapter.loadRequested) {
            adapter.loadRequested = true;
            adapter.state = 1;
            adapter.loader.load();
        }
    }


    public boolean loadRequested;
    public final JobPresenter presenter;
    public final boolean showImages;
    public final RecordItemActionHandler onContainerClick;
    public final RecordItemActionHandler onLongClick;
    public final RecordItemActionHandler onDeleteClick;
    public final RecordItemActionHandler onMarkClick;

    public RecordAdapter(boolean showImages, RecordItemActionHandler onContainerClick, RecordItemActionHandler onLongClick, RecordItemActionHandler onDeleteClick, RecordItemActionHandler onMarkClick) {
        // The presenter must exist before anything below uses it.
        this.presenter = new JobPresenter(new TaggedValue(8, this), ThreadLocalStore.INSTANCE, WorkerDispatcher.INSTANCE);
        this.state = 3;
        this.loader.load();
        this.registerListener(new LoadListener(0, this));

        ChangeListener changeListener = new ChangeListener(this);
        AtomicReference hookRef = this.presenter.hookReference;
        // The hook is attached at most once, and is given the current page immediately if one is
        // already loaded.
        if (hookRef.get() == null) {
            HookDispatcher hook = this.presenter.hook;
            hookRef.set(hook);
            ComposerStateCache stateCache = this.presenter.source.cache;
            ((CopyOnWriteArrayList) ((ListenerHolder) stateCache.listeners).items).add(hook);
            Page current = (Page) ((LazyHolder) stateCache.lazyPage).getValue();
            if (current != null) {
                hook.invoke(current);
            }
        }
        this.presenter.changeListeners.add(changeListener);

        this.showImages = showImages;
        this.onContainerClick = onContainerClick;
        this.onLongClick = onLongClick;
        this.onDeleteClick = onDeleteClick;
        this.onMarkClick = onMarkClick;
    }

    @Override
    public long getItemId(int i) {
        // Returning -1 for every item means rows carry no stable ids.
        return -1L;
    }

    @Override
    public int getItemCount() {
        JobPresenter presenter = this.presenter;
        SizeSpec snapshot = (SizeSpec) presenter.snapshot.get();
        if (snapshot != null) {
            return snapshot.size();
        }
        return presenter.source.storage.size();
    }
}
