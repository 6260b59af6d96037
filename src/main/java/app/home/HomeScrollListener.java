/*
 * Hides the home screen's floating button while the list scrolls down and shows it again while it
 * scrolls up. The listener keeps its own visibility flag and a running scroll distance. It mirrors
 * the visibility into home.fabShown and animates the button's translationY.
 */
package app.home;

import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import me.galriZo.databinding.FragmentHomeBinding;

public final class HomeScrollListener extends RecyclerView.OnScrollListener {
   /**
    * Sums only the dy values that move toward a change: downward while visible, upward while
    * hidden. It is reset to 0 on each change.
    */
   public int scrollDistance;
   public final HomeActivity home;
   public boolean isVisible;

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // The threshold is checked before this call's dy is added. For example, with dy 8, 8 and 8
      // the sum reaches 24 after the third call, and the button hides on the fourth.
      int distance = this.scrollDistance;
      HomeActivity home = this.home;
      // hide after scrolling down more than 20, show again after scrolling up more than 20
      if (distance > 20 && this.isVisible) {
         this.isVisible = false;
         home.fabShown = false;
         ViewBinding binding = home.binding;
         ((FragmentHomeBinding) binding).fab.animate().translationY(home.fabHideOffset).setInterpolator(new DecelerateInterpolator(1.5F));
         this.scrollDistance = 0;
      } else if (distance < -20 && !this.isVisible) {
         this.isVisible = true;
         home.fabShown = true;
         ViewBinding binding = home.binding;
         ((FragmentHomeBinding) binding).fab.animate().translationY(0.0F).setInterpolator(new DecelerateInterpolator(3.0F));
         this.scrollDistance = 0;
      }

      boolean visible = this.isVisible;
      // Scrolling against the current direction is ignored, not subtracted, so a short reversal
      // does not undo the distance already summed.
      if (visible && dy > 0 || !visible && dy < 0) {
         this.scrollDistance += dy;
      }
   }

   public HomeScrollListener(HomeActivity home) {
      this.home = home;
      this.isVisible = true;
   }
}
