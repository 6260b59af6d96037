package app.config.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hook.dispatch.DialogActionHandler;
import app.hook.dispatch.TaskRunner;

import app.ui.ViewSheet;

import lazy.LazyValue;

import units.DensityUtils;

/**
 * Bottom sheet that lists items in a grid RecyclerView; the adapter is created lazily through the
 * TaskRunner.
 */
public final class ConfigListDialog extends ViewSheet {

    public final int spanCount;
    public final String[] items;
    public final LazyValue adapter;

    public ConfigListDialog(int spanCount, String[] items, DialogActionHandler handler) {
        this.spanCount = spanCount;
        this.items = items;
        TaskRunner update = new TaskRunner(this, 2, handler);
        adapter = new LazyValue(update);
    }

    @Override
    public final View createContentView() {
        Context context = getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        // Side padding of 5dp and bottom padding of 20dp; with clipToPadding off, items scroll
        // into the bottom padding.
        recyclerView.setPadding(
                (int) DensityUtils.dpToPx(5), 0,
                (int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(20)
        );
        ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParam.setMargins(0, (int) DensityUtils.dpToPx(10), 0, 0);
        recyclerView.setLayoutParams(layoutParam);
        recyclerView.setClipToPadding(false);
        getContext();
        GridLayoutManager layoutManager = new GridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        return recyclerView;
    }

    @Override
    public final void bindContent() {
        // items is set before the adapter is attached, so the first bind already has the data.
        LazyValue adapter = this.adapter;
        ((HookModeAdapter) adapter.getValue()).items = items;
        ((RecyclerView) contentView).setAdapter(((HookModeAdapter) adapter.getValue()));
    }
}
