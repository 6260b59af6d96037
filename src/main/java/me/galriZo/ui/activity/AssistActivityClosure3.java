package me.galriZo.ui.activity;

import androidx.activity.ComponentActivity;

import littleWhiteDuck.CreationExtras;
import littleWhiteDuck.Function0;
import littleWhiteDuck.Intrinsics;
import littleWhiteDuck.Lambda;

import me.galriZo.database.entity.EntityTextDecoder;

/**
 * Zero-argument lambda supplying the activity's default creation extras when a view model is built
 * for it.
 */
public final class AssistActivityClosure3 extends Lambda implements Function0<CreationExtras> {
   // Encoded text of the null-check message
   private static final short[] ENCODED_TEXT = {1377, 1405, 1404, 1382, 1339, 1393, 1392, 1395, 1396, 1376, 1401, 1377, 1347,
           1404, 1392, 1378, 1368, 1402, 1393, 1392, 1401, 1366, 1383, 1392, 1396, 1377, 1404, 1402, 1403, 1360, 1389,
           1377, 1383, 1396, 1382};
   public final ComponentActivity $this_viewModels;

   public AssistActivityClosure3(ComponentActivity $this_viewModels) {
      super(0);
      this.$this_viewModels = $this_viewModels;
   }

   @Override
   public final CreationExtras invoke() {
      CreationExtras extras = this.$this_viewModels.getDefaultViewModelCreationExtras();
      // Arguments read as start 0 and length 35, the whole array; a null result fails here rather
      // than being returned.
      Intrinsics.checkNotNullExpressionValue(extras, EntityTextDecoder.decode(ENCODED_TEXT, 0, 35, 1301));
      return extras;
   }
}
