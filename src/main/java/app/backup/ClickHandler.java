/*
 * Dispatches view clicks for many unrelated screens through one listener. The kind chosen at
 * construction picks a branch, and that branch casts first and second to the types it expects,
 * then forwards the click to a callback, adapter or view model. A kind paired with the wrong
 * argument types fails with a ClassCastException only when clicked. Kinds above 17 all fall
 * through to the permission toggle branch.
 */
package app.backup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.google.android.material.snackbar.Snackbar;

import app.applist2.AppItemHolder;
import app.applist2.AppListAdapter;
import app.config.AppConfigItem;
import app.config.AppListItem;
import app.config.GuiseSignItem;
import app.config.ui.ConfigListCallback;
import app.config.ui.ExportDialog;
import app.config.ui2.ConfigItemHolder;
import app.config.ui2.ExportConfigAdapter;
import app.config.ui2.ExportItemHolder;
import app.config.ui2.ModeRuleAdapter;
import app.config2.AppConfig;
import app.config2.CollectionConfig;
import app.extension.ui.ExtensionSubItem;
import app.extension.ui.ExtensionSubNextItem;
import app.extension.ui.ManagerDialogCallback;
import app.home.HomeActivity;
import app.license.LicenseState;
import app.model.PrintItem;
import app.model.UpdateEvent;
import settings.handlers.AppItem;
import settings.handlers.PermissionViewHolder;
import app.hook2.ToastUtils;
import app.ui3.GuiseItemHolder;
import app.viewmodel.GuiseSignViewModel;
import app.viewmodel.TemplateViewModel;
import model.ExportConfigItem;
import recordui.RecordDetailCallback;
import recorddetail.RecordDetailHolder;
import recordlist.RecordClickHolder;
import recordlist.SingleValueViewHolder;
import recordlist.TextViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import me.galriZo.core.base.BaseActivity;
import me.galriZo.databinding.ActivityConfigBinding;
import me.galriZo.databinding.FragmentConfigImExportBinding;
import me.galriZo.databinding.FragmentHomeBinding;
import me.galriZo.feature.config.ui.ConfigActivity;
import me.galriZo.feature.extension.ui.GuiseSignVBFragment;
import me.galrizo.lite.R;

public final class ClickHandler implements View.OnClickListener {

	public final int kind;
	/**
	 * Both arguments are held as Object and cast only inside onClick, so what they mean depends
	 * entirely on kind.
	 */
	public final Object first;
	public final Object second;

	public ClickHandler(
		Object firstArg, 
		int kind, 
		Object secondArg
	) {
		this.kind = kind;
		this.first = firstArg;
		this.second = secondArg;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				// ActionInvoker kind 1 expects a RestoreCloudItem, so this branch needs the holder
				// to wrap that invoker, as ListScreen registers it for restore rows.
				InvokerHolder holder = (InvokerHolder)this.first;
				RestoreCloudItem restoreItem = (RestoreCloudItem)this.second;
				((ActionInvoker)holder.invoker).invoke(restoreItem);
				break;
			}

			case 1: {
				// Pairs with ActionInvoker kind 0, which passes the CloudItem to onSelect and then
				// closes the list.
				InvokerHolder holder = (InvokerHolder)this.first;
				CloudItem cloudItem = (CloudItem)this.second;
				((ActionInvoker)holder.invoker).invoke(cloudItem);
				break;
			}

			case 2: {
				BaseActivity activity = (BaseActivity)this.first;
				ImageButton button = (ImageButton)this.second;
				BaseActivity.onImageButtonClick(activity, button, view);
				break;
			}

			case 3: {
				ConfigActivity activity = (ConfigActivity)this.first;
				ActivityConfigBinding binding = (ActivityConfigBinding)this.second;
				// Any edit marks the activity dirty and reveals the save menu item; nothing in
				// this handler hides it again.
				activity.dirty = true;
				binding.toolbar.getMenu().findItem(R.id.config_save).setVisible(true);
				break;
			}

			case 4: {
				ExportDialog state = (ExportDialog)this.first;
				FragmentConfigImExportBinding binding = (FragmentConfigImExportBinding)this.second;
				// The first click selects every item and relabels the button; allSelected is never
				// cleared in this handler, so the button keeps its invert label afterwards.
				boolean allSelected = state.allSelected;
				ArrayList items = state.items;
				if (allSelected) {
					// Every item is already selected once, so a further click inverts the selection
					Iterator iterator = items.iterator();
					while (iterator.hasNext()) {
						((ExportConfigItem)iterator.next()).selected ^= true;
					}
					// The adapter gets the same list instance back plus a full
					// notifyDataSetChanged, since every row may have changed.
					state.getAdapter().items = items;
					state.getAdapter().notifyDataSetChanged();
				} else {
					state.allSelected = true;
					binding.selectAll.setText(state.getString(R.string.config_dialog_button_invert_selection));
					Iterator iterator = items.iterator();
					while (iterator.hasNext()) {
						((ExportConfigItem)iterator.next()).selected = true;
					}
					state.getAdapter().items = items;
					state.getAdapter().notifyDataSetChanged();
				}
				break;
			}

			case 5: {
				ConfigItemHolder holder = (ConfigItemHolder)this.first;
				ModeRuleAdapter adapter = (ModeRuleAdapter)this.second;
				// The position comes from the item_position tag on the row view; a missing tag
				// reaches onItemClick as null without error.
				Integer tag = (Integer)holder.itemView.getTag(R.id.item_position);
				adapter.onItemClick.invoke(tag);
				break;
			}

			case 6: {
				ExportItemHolder holder = (ExportItemHolder)this.first;
				ExportConfigAdapter adapter = (ExportConfigAdapter)this.second;
				Integer tag = (Integer)holder.itemView.getTag(R.id.item_in_export_config_position);
				// Unboxing throws if the tag is missing. The checkbox is set to the inverse of the
				// stored flag and then the flag is flipped, so the two agree: a row with selected
				// false shows checked, stores true, and the listener receives true with the
				// position.
				int position = tag;
				holder.checkBox.setChecked(!((ExportConfigItem)adapter.items.get(position)).selected);
				((ExportConfigItem)adapter.items.get(position)).selected = !((ExportConfigItem)adapter.items.get(position)).selected;
				adapter.listener.invoke(((ExportConfigItem)adapter.items.get(position)).selected, tag);
				break;
			}

			case 7: {
				GuiseItemHolder holder = (GuiseItemHolder)this.first;
				CollectionConfig config = (CollectionConfig)this.second;
				((ConfigListCallback)holder.host).invoke(config);
				break;
			}

			case 8: {
				Snackbar bar = (Snackbar)this.first;
				View.OnClickListener listener = (View.OnClickListener)this.second;
				// Runs the wrapped action first and dismisses the bar afterwards; if the action
				// throws, the bar stays shown.
				listener.onClick(view);
				bar.dismiss();
				break;
			}

			case 9: {
				GuiseSignVBFragment fragment = (GuiseSignVBFragment)this.first;
				GuiseSignItem item = (GuiseSignItem)this.second;
				((GuiseSignViewModel)fragment.viewModelLazy.getValue()).setPendingItem(item);
				fragment.apkPicker.launch(new String[]{"application/vnd.android.package-archive"});
				break;
			}

			case 10: {
				GuiseItemHolder holder = (GuiseItemHolder)this.first;
				ExtensionSubItem item = (ExtensionSubItem)this.second;
				((ManagerDialogCallback)holder.host).invoke(item.name);
				break;
			}

			case 11: {
				InvokerHolder holder = (InvokerHolder)this.first;
				ExtensionSubNextItem item = (ExtensionSubNextItem)this.second;
				ManagerDialogCallback callback = (ManagerDialogCallback)holder.invoker;
				callback.invoke("record");
				break;
			}

			case 12: {
				FragmentHomeBinding binding = (FragmentHomeBinding)this.first;
				HomeActivity screen = (HomeActivity)this.second;
				// Shows the progress bar and loading text and hides the refresh button until the
				// refresh task finishes.
				binding.progressBar.setVisibility(View.VISIBLE);
				binding.sortDone.setVisibility(View.GONE);
				binding.emptyTip.setVisibility(View.VISIBLE);
				TemplateViewModel viewModel = screen.getViewModel();
				ArrayList list = screen.configItems;
				// Maps each AppConfigItem to its AppConfig in a list presized to the source size,
				// then passes a copy of the resulting array to updateConfigs with false;
				// refreshPending is cleared only after that call returns.
				ArrayList configList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
				for (AppConfigItem item : (ArrayList<AppConfigItem>)list) {
					configList.add(item.getAppConfig());
				}
				AppConfig[] configs = (AppConfig[])configList.toArray(new AppConfig[0]);
				AppConfig[] configsCopy = Arrays.copyOf(configs, configs.length);
				viewModel.updateConfigs(configsCopy, false);
				screen.refreshPending = false;
				break;
			}

			case 13: {
				HomeActivity screen = (HomeActivity)this.first;
				AppConfig config = (AppConfig)this.second;
				// Opens the config only when the license state marks its package active; otherwise
				// it shows the lite_version_not_active string as a toast and opens nothing.
				if (((LicenseState)screen.licenseState.getValue()).isActive(config.getPackageName())) {
					screen.getViewModel().openConfig(config);
				} else {
					ToastUtils.show(screen.requireContext(),
							screen.getString(R.string.lite_version_not_active));
				}
				break;
			}

			case 14: {
				TextViewHolder holder = (TextViewHolder)this.first;
				RecordClickHolder clickHolder = (RecordClickHolder)this.second;
				PrintItem printItem = null;
				Object tag = holder.itemView.getTag(R.id.item_print_position);
				// Only a PrintItem tag triggers the callback; a missing tag or one of another type
				// makes the click do nothing.
				if (tag instanceof PrintItem) {
					printItem = (PrintItem)tag;
				}
				if (printItem != null) {
					clickHolder.onItemClick.invoke(printItem);
				}
				break;
			}

			case 15: {
				RecordDetailHolder holder = (RecordDetailHolder)this.first;
				UpdateEvent event = (UpdateEvent)this.second;
				((RecordDetailCallback)holder.listener).invoke(event);
				break;
			}

			case 16: {
				SingleValueViewHolder holder = (SingleValueViewHolder)this.first;
				UpdateEvent event = (UpdateEvent)this.second;
				// Copies the event text to the system clipboard as plain text under the label
				// "label"; no confirmation is shown here.
				Context context = holder.itemView.getContext();
				String text = event.getText();
				((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE))
						.setPrimaryClip(ClipData.newPlainText("label", text));
				break;
			}

			case 17: {
				AppItemHolder holder = (AppItemHolder)this.first;
				AppListAdapter adapter = (AppListAdapter)this.second;
				// This row's tag is the AppListItem itself rather than a position, and it goes
				// straight to the listener.
				AppListItem tag = (AppListItem)holder.itemView.getTag(R.id.item_select_position);
				adapter.listener.invoke(tag);
				break;
			}

			default: {
				PermissionViewHolder holder = (PermissionViewHolder)this.first;
				settings.handlers.AppListAdapter adapter = (settings.handlers.AppListAdapter)this.second;
				// The position tag indexes the adapter's current list. The checkbox is flipped
				// before the listener runs, so the listener gets the new state: an unchecked box
				// becomes checked and invoke(item, true) follows.
				AppItem item = (AppItem)adapter.getCurrentList().get((Integer)holder.itemView.getTag(R.id.item_permission_grant_position));
				CompoundButton button = holder.checkBox;
				button.setChecked(!button.isChecked());
				adapter.listener.invoke(item, button.isChecked());
				break;
			}
		}
	}
}
