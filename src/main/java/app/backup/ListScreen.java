package app.backup;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.u6e6u6d8u6da;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewSheet;
import rc.u6e6u6d7u6db;
import widget.ListPanel;

public final class ListScreen extends ViewSheet {

	public final z7.u6e6u6d6u6e8 state;
	public final gc.u6e6u6d6u6da onSelect;
	public final gc.u6e6u6d6u6da onRestore;

	public ListScreen(gc.u6e6u6d6u6da selectHandler, gc.u6e6u6d6u6da restoreHandler) {
		this.onSelect = selectHandler;
		this.onRestore = restoreHandler;
		// State is created here; setupList registers the item types on it before it becomes the
		// adapter.
		this.state = new z7.u6e6u6d6u6e8(null, 7);
	}

	@Override
	public final View createView() {
		Context context = this.getHostContext();
		return new ListPanel(context);
	}

	@Override
	public final void setupList() {
		InvokerHolder holder1 = new InvokerHolder(
			new ActionInvoker(this, 0), 
			1
		);
		// The holder flags differ (1 for cloud, 0 for restore) while the invoker kinds match the
		// item type, 0 for select and 1 for restore.
		this.state.ۦۖۖ(CloudItem.class, holder1);

		InvokerHolder holder2 = new InvokerHolder(
			new ActionInvoker(this, 1), 
			0
		);
		this.state.ۦۖۖ(RestoreCloudItem.class, holder2);

		ListPanel panel = (ListPanel)this.view;
		RecyclerView recyclerView = panel.getListView();
		recyclerView.setAdapter(this.state);

		androidx.lifecycle.u6e6u6d6u6d7 scope = u6e6u6d8u6da.ۦۖ۠(
			this.getLifecycleOwner()
		);
		yc.u6e5u6e1u6ecu6e5 dispatchers = u6e6u6d7u6db.ۦۖ۫;
		// The load is launched in the lifecycle owner's scope, so it ends along with that owner.
		rc.u6e6u6d7u6eb.ۦۗۤ(
			scope, 
			yc.u6e6u6d6u6ec.ۦۖۥ, 
			0, 
			new LaunchBlock(0, this, null), 
			2
		);
	}
}
