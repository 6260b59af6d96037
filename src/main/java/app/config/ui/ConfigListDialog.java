package app.config.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewSheet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.DensityUtils;

/**
 * Bottom sheet that lists items in a grid RecyclerView; the adapter is created lazily through the
 * TaskRunner.
 */
public final class ConfigListDialog extends ViewSheet<RecyclerView> {

    public final int mode;
    public final String[] items;
    public final Lazy adapter;

    public ConfigListDialog(int mode, String[] items, Function1 handler) {
        this.mode = mode;
        this.items = items;
        // TaskRunner kind 2's adapter; a choice goes to the handler, then the sheet closes
        adapter = LazyKt.lazy(() -> new HookModeAdapter(mode, position -> {
            handler.invoke(position);
            dismiss();
            return Unit.INSTANCE;
        }));
    }

    @Override
    public final RecyclerView createView() {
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
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        return recyclerView;
    }

    @Override
    public final void onViewBound() {
        // items is set before the adapter is attached, so the first bind already has the data.
        Lazy adapter = this.adapter;
        ((HookModeAdapter) adapter.getValue()).titles = items;
        rootView.setAdapter(((HookModeAdapter) adapter.getValue()));
    }
}
