/*
 * Click handler for the edit and share buttons of a swipe card. It reads the AppConfig stored as
 * the item view's tag and passes it to the adapter's itemAction with a code chosen by index.
 */
package app.ui.adapter;

import android.view.View;

import me.galrizo.lite.R;

import app.config2.AppConfig;

import widget.SwipeCardView;

public final class ActionClickListener implements View.OnClickListener {

    public final int index;

    public final HomeItemView holder;

    public final HomeItemHolder adapter;

    public final SwipeCardView cardView;

    public ActionClickListener(HomeItemView holder, HomeItemHolder adapter, SwipeCardView cardView, int index) {
        this.index = index;
        this.holder = holder;
        this.adapter = adapter;
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View view) {

        switch (this.index) {
            case 0:

                AppConfig config = (AppConfig) this.holder.itemView.getTag(R.id.item_home_position);
                // Index 0 sends code 2 and passes 500 to closeMenu; any other index sends code 3
                // and passes 0.
                this.adapter.itemAction.invoke(config, 2);
                this.cardView.closeMenu(500L);
                return;
            default:

                config = (AppConfig) this.holder.itemView.getTag(R.id.item_home_position);
                this.adapter.itemAction.invoke(config, 3);
                this.cardView.closeMenu(0L);
        }
    }
}
