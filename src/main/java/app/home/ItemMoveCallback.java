package app.home;

import app.config.AppConfigItem;
import app.recycler.ItemTouchCallback;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import java.util.ArrayList;

public final class ItemMoveCallback extends ItemTouchCallback {
   public final HomeActivity home;

   @Override
   public final int getMovementFlags() {
      // drag up and down, no swipe
      return 196611;
   }

   @Override
   public final boolean onMove(RecyclerViewHolder viewHolder, RecyclerViewHolder current) {
      int from = viewHolder.getPosition();
      int to = current.getPosition();
      HomeActivity home = this.home;
      ArrayList items = home.adapterItems;
      AppConfigItem moved = (AppConfigItem) items.get(from);
      // The two list entries are swapped first, so the stored positions are swapped afterwards on
      // the entries at their new indices. This keeps each position value tied to its list slot.
      items.set(from, items.get(to));
      items.set(to, moved);
      // swap the stored positions as well
      int position = ((AppConfigItem) items.get(from)).config.getPosition();
      ((AppConfigItem) items.get(from)).config.setPosition(((AppConfigItem) items.get(to)).config.getPosition());
      ((AppConfigItem) items.get(to)).config.setPosition(position);
      RecyclerAdapter adapter = home.getAdapter();
      int fromPosition = viewHolder.getPosition();
      int toPosition = current.getPosition();
      adapter.observable.notifyItemMoved(fromPosition, toPosition);
      return true;
   }

   @Override
   public final void onSwiped(RecyclerViewHolder viewHolder) {
   }

   public ItemMoveCallback(HomeActivity home) {
      this.home = home;
   }
}
