/*
 * Presents backups in a RecyclerView. createView builds a vertical list, and onViewBound registers
 * item binders and starts loading on the IO dispatcher. Picking an item runs the matching handler
 * through ActionInvoker, and then the screen dismisses itself.
 */
package app.backup;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;

import app.ui.ViewSheet;
import backup.BackupListKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ListScreen extends ViewSheet<RecyclerView> {

	public final MultiTypeAdapter state;
	public final Function1 onSelect;
	public final Function1 onRestore;
	/** "RESTORE_LOCAL" lists the local backup folder, anything else the WebDAV server. */
	public String mode;

	public ListScreen(Function1 selectHandler, Function1 restoreHandler) {
		this.onSelect = selectHandler;
		this.onRestore = restoreHandler;
		this.state = new MultiTypeAdapter();
	}

	@Override
	public final RecyclerView createView() {
		Context context = this.getContext();
		RecyclerView recyclerView = new RecyclerView(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		return recyclerView;
	}

	@Override
	public final void onViewBound() {
		// Both item types get binders before the adapter is attached and before loading starts, so
		// rows of either type can bind. ActionInvoker kind 0 handles selection and kind 1 handles
		// restore.
		InvokerHolder holder1 = new InvokerHolder(
			new ActionInvoker(this, 0), 
			1
		);
		this.state.register(CloudItem.class, holder1);

		InvokerHolder holder2 = new InvokerHolder(
			new ActionInvoker(this, 1), 
			0
		);
		this.state.register(RestoreCloudItem.class, holder2);

		RecyclerView recyclerView = this.rootView;
		recyclerView.setAdapter(this.state);

		// Loading runs on the IO dispatcher inside the view lifecycle scope, so it is cancelled
		// when the view is destroyed.
		BuildersKt.launch(
			LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()),
			Dispatchers.getIO(),
			CoroutineStart.DEFAULT,
			(scope, continuation) -> BackupListKt.loadBackups(this, continuation)
		);
	}

	/** A picked backup goes on to its restore dialog: the list closes. */
	public final void refresh() {
		dismiss();
	}
}
