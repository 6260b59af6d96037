/*
 * Builds a row's context menu by handing the menu to a callback chosen by kind. Kind 0 passes a
 * ModeRuleAdapter's menuCallback the row position from the item_position tag, and any other kind
 * passes a home row's AppConfig tag to firstAction.
 */
package app.config.ui2;

import android.view.ContextMenu;
import android.view.View;

import app.config2.AppConfig;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.HomeItemHolder;
import app.ui.adapter.HomeItemView;

import me.galrizo.lite.R;

// One listener class for several lists; kind selects the holder and host types.
public final class ContextMenuListener implements View.OnCreateContextMenuListener {

    public final int kind;

    public final RecyclerView.ViewHolder holder;

    public final RecyclerView.Adapter host;

    /**
     * Arguments come as holder, adapter, kind, unlike CheckedChangeListener, which takes the kind
     * between its two objects.
     */
    public ContextMenuListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.host = adapter;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        int kind = this.kind;
        RecyclerView.Adapter multiTypeAdapter = this.host;
        RecyclerView.ViewHolder baseViewHolder = this.holder;
        switch (kind) {
            case 0:
                ModeRuleAdapter adapter = (ModeRuleAdapter) multiTypeAdapter;
                adapter.menuCallback.invoke((Integer) ((ConfigItemHolder) baseViewHolder).itemView.getTag(R.id.item_position), contextMenu);
                return;
            // In this case the roles swap: host is cast to HomeItemHolder and holder to
            // HomeItemView, matching how CheckedChangeListener pairs them.
            default:
                HomeItemHolder homeHolder = (HomeItemHolder) multiTypeAdapter;
                HomeItemView homeView = (HomeItemView) baseViewHolder;
                AppConfig tag = (AppConfig) homeView.itemView.getTag(R.id.item_home_position);
                homeHolder.firstAction.invoke(tag, contextMenu);
                return;
        }
    }

}
