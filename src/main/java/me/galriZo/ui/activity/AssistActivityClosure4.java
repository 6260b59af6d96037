package me.galriZo.ui.activity;

import androidx.activity.ComponentActivity;

import com.google.android.material.snackbar._u6e1u6e2u6e0u6e7;

import littleWhiteDuck.Function0;
import littleWhiteDuck.Intrinsics;
import littleWhiteDuck.Lambda;
import littleWhiteDuck.ViewModelProvider;

/**
 * Zero-argument lambda supplying the activity's default ViewModelProvider factory, used when no
 * other factory is given.
 */
public final class AssistActivityClosure4 extends Lambda implements Function0<ViewModelProvider.Factory> {
   // Encoded text of the null-check message
   private static final short[] ENCODED_TEXT = {3023, 3022, 3021, 3018, 3038, 3015, 3039, 3069, 3010, 3022, 3036, 3046, 3012,
           3023, 3022, 3015, 3067, 3033, 3012, 3037, 3010, 3023, 3022, 3033, 3053, 3018, 3016, 3039, 3012, 3033, 3026};
   public final ComponentActivity $this_viewModels;

   public AssistActivityClosure4(ComponentActivity $this_viewModels) {
      super(0);
      this.$this_viewModels = $this_viewModels;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
      // The decode spans all 31 entries of the array; a null factory throws at this point instead
      // of being returned to the caller.
      Intrinsics.checkNotNullExpressionValue(factory, _u6e1u6e2u6e0u6e7._۬ۗۗ(ENCODED_TEXT, 0, 31, 2987));
      return factory;
   }
}
