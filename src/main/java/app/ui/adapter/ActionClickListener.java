package app.ui.adapter;

import android.view.View;

import me.galrizo.lite.R;

import app.config2.AppConfig;

import id.SwipeCardLayout;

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

        // Index 0 (edit) sends code 2 and closes the card after 500 ms; any other index (share)
        // sends code 3 and closes it at once.
        switch (this.index) {
            case 0:

                // Reads the config that onBindViewHolder set as the tag; the cast requires that
                // binding has already run.
                Object parcelableExtra = this.holder.itemView.getTag(R.id.item_home_position);

                AppConfig config = (AppConfig) parcelableExtra;
                this.adapter.itemAction.invoke(config, 2);
                SwipeCardView swipe = this.cardView;
                swipe.closeMenu(500L);
                return;
            default:

                parcelableExtra = this.holder.itemView.getTag(R.id.item_home_position);
                config = (AppConfig) parcelableExtra;
                this.adapter.itemAction.invoke(config, 3);
                SwipeCardLayout mode = SwipeCardLayout.sViewCache;

                SwipeCardView swipe2 = this.cardView;
                swipe2.closeMenu(0L);
        }
    }
}
