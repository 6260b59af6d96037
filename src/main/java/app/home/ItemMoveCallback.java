/*
 * Lets the user reorder the home list by dragging. Each move swaps the two entries in
 * home.configItems, then swaps their config ids so the ids follow the new order, and tells the
 * adapter about the move. Swiping is left empty.
 */
package app.home;

import app.config.AppConfigItem;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
   public final HomeActivity home;

   @Override
   public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      // drag up and down, no swipe
      return 196611;
   }

   @Override
   public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder current) {
      int from = viewHolder.getPosition();
      int to = current.getPosition();
      HomeActivity home = this.home;
      ArrayList items = home.configItems;
      AppConfigItem moved = (AppConfigItem) items.get(from);
      // The entries are swapped in place; the temporary moved keeps the original one at from.
      items.set(from, items.get(to));
      items.set(to, moved);
      // swap the stored positions as well
      int position = ((AppConfigItem) items.get(from)).getAppConfig().getId();
      ((AppConfigItem) items.get(from)).getAppConfig().setId(((AppConfigItem) items.get(to)).getAppConfig().getId());
      ((AppConfigItem) items.get(to)).getAppConfig().setId(position);
      // Returning true tells ItemTouchHelper the move was applied, so it keeps reporting moves
      // while the drag goes on.
      home.getAdapter().notifyItemMoved(viewHolder.getPosition(), current.getPosition());
      return true;
   }

   @Override
   public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
   }

   public ItemMoveCallback(HomeActivity home) {
      this.home = home;
   }
}
