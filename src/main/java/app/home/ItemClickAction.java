/*
 * Starts a manual drag of the given view holder through the home fragment's ItemTouchHelper; an
 * argument that is not a RecyclerView.ViewHolder makes the cast throw.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 1: a card's drag handle was pressed, so the home list starts dragging that card. */
public final class ItemClickAction implements Function1 {
    public final HomeActivity home;
    public final int kind;

    public ItemClickAction(HomeActivity home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object holder) {
        home.itemTouchHelper.startDrag((RecyclerView.ViewHolder) holder);
        return Unit.INSTANCE;
    }
}
