package me.galriZo.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.savedstate._u6d8u6e0u6d6;

import littleWhiteDuck.Function0;
import littleWhiteDuck.Intrinsics;
import littleWhiteDuck.Lambda;
import littleWhiteDuck.ViewModelStore;

/**
 * Zero-argument lambda returning the activity's ViewModelStore, so view models it scopes share
 * that activity's lifetime.
 */
public final class ImportConfigActivityClosure extends Lambda implements Function0<ViewModelStore> {
   // Encoded text of the null-check message
   private static final short[] ENCODED_TEXT = {1280, 1311, 1299, 1281, 1339, 1305, 1298, 1299, 1306, 1317, 1282, 1305, 1284,
           1299};
   public final ComponentActivity $this_viewModels;

   public ImportConfigActivityClosure(ComponentActivity $this_viewModels) {
      super(0);
      this.$this_viewModels = $this_viewModels;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = this.$this_viewModels.getViewModelStore();
      // Length 14 covers the whole array; a null store fails here rather than passing on.
      Intrinsics.checkNotNullExpressionValue(store, _u6d8u6e0u6d6._ۚۦۦۧ(ENCODED_TEXT, 0, 14, 1398));
      return store;
   }
}
