package me.galriZo.ui.activity;

import android.support.v4.media.session._u6d6u6e8u6dc;

import androidx.activity.ComponentActivity;

import littleWhiteDuck.Function0;
import littleWhiteDuck.Intrinsics;
import littleWhiteDuck.Lambda;
import littleWhiteDuck.ViewModelStore;

/**
 * Zero-argument lambda that hands back the activity's own ViewModelStore, so view models scoped by
 * it live and die with that activity.
 */
public final class AssistActivityClosure2 extends Lambda implements Function0<ViewModelStore> {
   // Encoded text of the null-check message
   private static final short[] ENCODED_TEXT = {2875, 2852, 2856, 2874, 2816, 2850, 2857, 2856, 2849, 2846, 2873, 2850, 2879,
           2856};
   public final ComponentActivity $this_viewModels;

   public AssistActivityClosure2(ComponentActivity $this_viewModels) {
      // Arity 0 matches the no-argument invoke below.
      super(0);
      this.$this_viewModels = $this_viewModels;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = this.$this_viewModels.getViewModelStore();
      // The length 14 matches the array size; a null store throws here instead of reaching the
      // caller.
      Intrinsics.checkNotNullExpressionValue(store, _u6d6u6e8u6dc._ۜۚۜ(ENCODED_TEXT, 0, 14, 2893));
      return store;
   }
}
