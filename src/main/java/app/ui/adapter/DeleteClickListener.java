/*
 * Click handler that forwards the AppConfig tagged on the item view to the adapter's itemAction,
 * with code 0 for index 0 and code 4 otherwise.
 */
package app.ui.adapter;

import android.view.View;

import me.galrizo.lite.R;

import app.config2.AppConfig;

public final class DeleteClickListener implements View.OnClickListener {

    public final int index;

    public final HomeItemView holder;

    public final HomeItemHolder adapter;

    public DeleteClickListener(HomeItemView holder, HomeItemHolder adapter, int index) {
        this.index = index;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {

        switch (this.index) {
            case 0:

                // The tag is read when the click happens, so it holds the config from the holder's
                // latest bind.
                AppConfig config = (AppConfig) this.holder.itemView.getTag(R.id.item_home_position);
                this.adapter.itemAction.invoke(config, 0);
                break;
            default:

                // The adapter wires index 0 to the card body and index 1 to the delete button.
                config = (AppConfig) this.holder.itemView.getTag(R.id.item_home_position);
                this.adapter.itemAction.invoke(config, 4);
        }
    }
}
