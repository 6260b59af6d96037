/*
 * Forwards a tap on a hook-mode tile to the HookModeAdapter's callback, passing whatever object
 * the tile stores under item_hook_mode.
 */
package app.config.ui;

import android.view.View;

import me.galrizo.lite.R;

/** Kind 0: a hook-mode tile was tapped; its position (tag item_hook_mode) goes to the adapter's callback. */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final HookModeAdapter adapter;

    public ItemClickListener(int kind, HookModeAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // A view without that tag hands null to the callback.
        adapter.callback.invoke(view.getTag(R.id.item_hook_mode));
    }
}
