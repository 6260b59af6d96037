/*
 * Supplies lazily created objects for HomeActivity, chosen by kind. Kind 0 builds the list's item
 * holder, and any other kind returns the activity's bottom navigation view.
 */
package app.home;

import app.ui.adapter.HomeItemHolder;
import kotlin.jvm.functions.Function0;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.galrizo.lite.R;

public final class HomeLazyProvider implements Function0 {
   public final int kind;
   public final HomeActivity home;

   public HomeLazyProvider(HomeActivity home, int kind) {
      this.kind = kind;
      this.home = home;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      HomeActivity home = this.home;
      // kind 0 builds the list holder, any other kind looks up the bottom navigation
      if (kind != 0) {
         return (BottomNavigationView) home.requireActivity().findViewById(R.id.bottomNavigationView);
      } else {
         // The holder gets the menu, action and switch callbacks of AppItemAction, kinds 0, 1 and
         // 2 in that order, followed by ItemClickAction kind 1.
         return new HomeItemHolder(new AppItemAction(home, 0), new AppItemAction(home, 1), new AppItemAction(home, 2), new ItemClickAction(home, 1));
      }
   }
}
