package me.galriZo.ui.activity;

import androidx.activity.ComponentActivity;

import littleWhiteDuck.CreationExtras;
import littleWhiteDuck.Function0;
import littleWhiteDuck.Intrinsics;
import littleWhiteDuck.Lambda;

import me.galriZo.ui.custom.CustomTextDecoder;

/**
 * Zero-argument lambda supplying the activity's default creation extras for building its view
 * models.
 */
public final class ImportConfigActivityClosure3 extends Lambda implements Function0<CreationExtras> {
   // Encoded text of the null-check message
   private static final short[] ENCODED_TEXT = {1216, 1244, 1245, 1223, 1178, 1232, 1233, 1234, 1237, 1217, 1240, 1216, 1250,
           1245, 1233, 1219, 1273, 1243, 1232, 1233, 1240, 1271, 1222, 1233, 1237, 1216, 1245, 1243, 1242, 1265, 1228,
           1216, 1222, 1237, 1223};
   public final ComponentActivity $this_viewModels;

   public ImportConfigActivityClosure3(ComponentActivity $this_viewModels) {
      super(0);
      this.$this_viewModels = $this_viewModels;
   }

   @Override
   public final CreationExtras invoke() {
      CreationExtras extras = this.$this_viewModels.getDefaultViewModelCreationExtras();
      // The range 0 to 35 covers every entry of the array; a null value fails here instead of
      // being returned.
      Intrinsics.checkNotNullExpressionValue(extras, CustomTextDecoder.decode(ENCODED_TEXT, 0, 35, 1204));
      return extras;
   }
}
