/*
 * View holder that wraps a SwipeCardView and looks up the name, description, switch, icon and
 * drag-handle views in its inner container once, so binding and listeners can use them without
 * repeated lookups.
 */
package app.ui.adapter;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.recyclerview.widget.RecyclerView;

import widget.CardContainer;
import widget.SwipeCardView;

public final class HomeItemView extends RecyclerView.ViewHolder {

    public final AppCompatTextView appName;

    public final AppCompatTextView desc;

    public final MaterialSwitch switchView;

    public final AppCompatImageView icon;

    public final ImageView dragImage;

    public HomeItemView(SwipeCardView swipeCardView) {
        super(swipeCardView);

        // The item view itself is the SwipeCardView, which the adapter casts back to when it turns
        // swiping on or off.
        final CardContainer container = swipeCardView.getContainer();

        this.appName = container.getAppName();
        this.desc = container.getDesc();
        this.switchView = container.getSwitch();
        this.icon = container.getIcon();
        this.dragImage = container.getDragImage();
    }
}
