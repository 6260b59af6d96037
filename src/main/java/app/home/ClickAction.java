/*
 * Dispatches clicks of the home screen's buttons by kind. Kind 0 opens ConfigActivity for a new
 * config. Kind 1 imports the clipboard's text. Kind 2 offers all listed configs for export. Any
 * other kind asks for a URL in a dialog. The URL dialog hands its input field to DialogAction,
 * which acts on confirm.
 */
package app.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.actions.DialogAction;
import app.config.AppConfigItem;
import app.config.AppConfigItem2;
import app.config.ui.ExportDialog;
import app.ui3.TextChangeWatcher;
import dialog.DialogUtils;
import widgets.InputFieldView;

import java.util.ArrayList;

import me.galriZo.feature.config.ui.ConfigActivity;
import me.galrizo.lite.R;

public final class ClickAction implements View.OnClickListener {
   @Override
   public final void onClick(View v) {
      int kind = this.kind;
      String text = null;
      HomeActivity home = this.home;
      // Kinds are tested in the order 0, 1, 2 and then the rest, so any value outside 0 to 2 falls
      // through to the URL dialog.
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               InputFieldView inputDialog = new InputFieldView(home.requireContext());
               // The watcher gets the same input field that is later passed to the dialog and to
               // DialogAction, so all three act on one view.
               inputDialog.getEditText().addTextChangedListener(new TextChangeWatcher(inputDialog, 1, home));
               Context context = home.requireContext();
               String title = home.getString(R.string.please_input_url);
               String confirm = home.getString(R.string.dialog_confirm);
               String cancel = home.getString(R.string.dialog_cancel);
               DialogUtils.createDialog(context, title, null, confirm, new DialogAction(home, 13, inputDialog), cancel, null, null, null, inputDialog).show();
            } else {
               // With no configs listed the click does nothing, so an empty export dialog is never
               // shown.
               if (!home.configItems.isEmpty()) {
                  ArrayList list = new ArrayList<>();
                  for (AppConfigItem item : (ArrayList<AppConfigItem>) home.configItems) {
                     // Each list entry is rewrapped as AppConfigItem2 around its AppConfig,
                     // because ExportDialog is given these rather than the home list's items.
                     list.add(new AppConfigItem2(item.getAppConfig()));
                  }

                  new ExportDialog(list, 1).show(home.requireActivity().getSupportFragmentManager(), "export");
               }
            }
         } else {
            // Only the first clip item is read; an empty clipboard, a null item or an item without
            // text leaves text null, and then nothing is imported.
            ClipData primaryClip = ((ClipboardManager) home.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
               ClipData.Item item = primaryClip.getItemAt(0);
               if (item != null) {
                  CharSequence clipText = item.getText();
                  if (clipText != null) {
                     text = clipText.toString();
                  }
               }
            }

            if (text != null) {
               home.importConfig(text);
            }
         }
      } else {
         Intent intent = new Intent(home.requireActivity(), ConfigActivity.class);
         // The bundle extra is set explicitly to null, so ConfigActivity receives it empty and
         // starts without an existing config.
         intent.putExtra("bundle", (Bundle) null);
         home.startActivity(intent);
      }
   }

   public final int kind;
   public final HomeActivity home;

   public ClickAction(HomeActivity home, int kind) {
      this.kind = kind;
      this.home = home;
   }
}
