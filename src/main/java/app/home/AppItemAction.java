package app.home;

import android.content.pm.PackageManager;
import android.view.ContextMenu;

import app.config2.AppConfig;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.hook2.PackageUtils;
import app.hook2.ToastUtils;
import app.prefs2.PrefsStore;
import app.system.PackageManagerHolder;
import app.viewmodel.TemplateViewModel;

import me.galrizo.lite.R;

public final class AppItemAction implements Function2 {
   /**
    * The meaning of p2 depends on kind: 0 means a ContextMenu, 1 an Integer action, and any other
    * kind a Boolean enable flag.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      HomeActivity home = this.home;
      AppConfig config = (AppConfig) p1;
      switch (kind) {
      case 0: {
         ContextMenu menu = (ContextMenu) p2;
         // In selection mode no menu is built at all.
         if (!home.selectionMode) {
            home.selectedConfig = config;
            Lazy packageCache = PackageUtils.packageManager;
            if (PackageUtils.isPackageInstalled(config.getPackageName())) {
               home.requireActivity().getMenuInflater().inflate(R.menu.menu_app_item, menu);
               // When the package has no launch intent, both launch items are removed;
               // menu_relaunch is then removed again, so it is never shown for app packages.
               if (((PackageManager) PackageManagerHolder.packageManager.getValue()).getLaunchIntentForPackage(config.getPackageName()) == null) {
                  menu.removeItem(R.id.menu_launch);
                  menu.removeItem(R.id.menu_relaunch);
               }

               menu.removeItem(R.id.menu_relaunch);
            } else {
               home.requireActivity().getMenuInflater().inflate(R.menu.menu_app_item2, menu);
            }

            menu.setHeaderTitle(config.getAppName());
         }

         return unit;
      }
      case 1: {
         int action = (Integer) p2;
         // Actions 0 and 2 both open the config, and action 1 or any unknown value does nothing.
         switch (action) {
         case 0:
            home.openConfig(config);
            break;
         case 1:
         default:
            break;
         case 2:
            home.openConfig(config);
            break;
         case 3:
            home.copyConfig(config);
            break;
         case 4:
            home.deleteConfig(config);
         }

         return unit;
      }
      default: {
         boolean enable = (Boolean) p2;
         // The enable state is changed and pushed to the view model only when the store can be
         // used. Otherwise the stored state stays, a message is shown and the switch shows it again.
         if (((PrefsStore) home.prefsStore.getValue()).isAvailable(config.getPackageName())) {
            config.setEnable(enable);
            TemplateViewModel viewModel = home.getViewModel();
            AppConfig[] configs = {config};
            viewModel.updateConfigs(configs, true);
         } else {
            ToastUtils.show(home.requireActivity(), home.getString(R.string.lite_version_not_active));
            // the card shows the stored state again
            home.getAdapter().notifyDataSetChanged();
         }

         return unit;
      }
      }
   }

   public final int kind;
   public final HomeActivity home;

   public AppItemAction(HomeActivity home, int kind) {
      this.kind = kind;
      this.home = home;
   }
}
