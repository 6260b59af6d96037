/*
 * Wraps a HookModeItemView and keeps a direct reference to its title TextView for binding.
 */
package app.config.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a hook-mode tile. */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public TitleViewHolder(HookModeItemView view) {
        super(view);
        this.title = view.getTitle();
    }
}
