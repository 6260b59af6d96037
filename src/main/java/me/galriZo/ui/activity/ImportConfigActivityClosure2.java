package me.galriZo.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget._u6e2u6e4u6d7;

import littleWhiteDuck.Function0;
import littleWhiteDuck.Intrinsics;
import littleWhiteDuck.Lambda;
import littleWhiteDuck.ViewModelProvider;

/**
 * Zero-argument lambda supplying the activity's default ViewModelProvider factory when no other
 * factory is given.
 */
public final class ImportConfigActivityClosure2 extends Lambda implements Function0<ViewModelProvider.Factory> {
   // Encoded text of the null-check message
   private static final short[] ENCODED_TEXT = {926, 927, 924, 923, 911, 918, 910, 940, 915, 927, 909, 951, 917, 926, 927,
           918, 938, 904, 917, 908, 915, 926, 927, 904, 956, 923, 921, 910, 917, 904, 899};
   public final ComponentActivity $this_viewModels;

   public ImportConfigActivityClosure2(ComponentActivity $this_viewModels) {
      super(0);
      this.$this_viewModels = $this_viewModels;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
      // Start 0 and length 31 span the full array; a null factory throws here rather than being
      // handed back.
      Intrinsics.checkNotNullExpressionValue(factory, _u6e2u6e4u6d7._ۙۖۤ(ENCODED_TEXT, 0, 31, 1018));
      return factory;
   }
}
