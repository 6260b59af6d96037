/*
 * Adapter observer that, on each general data change, scrolls the list to the last item of the
 * activity's adapter.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import me.galriZo.core.base.BaseActivity;

public final class ScrollToLastListener extends RecyclerView.AdapterDataObserver {
    public final BaseActivity activity;
    public final RecyclerView recyclerView;

    public ScrollToLastListener(BaseActivity callerActivity, RecyclerView recyclerView) {
        this.activity = callerActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged() {
        // Scrolls only when there are at least two items: with 5 items it jumps to position 4, and
        // with 0 or 1 it does nothing.
        if (this.activity.getMAdapter().getItemCount() - 1 > 0) {
            this.recyclerView.scrollToPosition(this.activity.getMAdapter().getItemCount() - 1);
        }
    }
}
