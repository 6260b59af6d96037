/*
 * Feeds a RecyclerView with app rows. Each row is a new AppItemView wrapped in a
 * PermissionViewHolder, and binding fills the icon, labels and checkbox from the AppItem at that
 * position. Diffing is delegated to the shared PermissionDiffCallback.
 */
package settings.handlers;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import app.backup.ClickHandler;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.galrizo.lite.R;

import me.galriZo.feature.applist.ui.view.AppItemView;

public final class AppListAdapter extends ListAdapter {
    /**
     * Takes an item and a boolean; it is stored publicly and is not invoked inside this class.
     */
    public final Function2<AppItem, Boolean, Unit> listener;

    public AppListAdapter(Function2<AppItem, Boolean, Unit> listener) {
        super(PermissionDiffCallback.INSTANCE);
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PermissionViewHolder permissionViewHolder = (PermissionViewHolder) holder;
        AppItem item = (AppItem) getItem(position);
        // The bound position is saved on the row view under a tag key, so code that holds only the
        // view can look up its row.
        permissionViewHolder.itemView.setTag(R.id.item_permission_grant_position, Integer.valueOf(position));
        Glide.with(permissionViewHolder.icon).load(item.packageName).into(permissionViewHolder.icon);
        permissionViewHolder.appNameView.setText(item.name);
        permissionViewHolder.packageNameView.setText(item.packageName);
        permissionViewHolder.checkBox.setChecked(item.checked);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppItemView appItemView = new AppItemView(viewGroup.getContext());
        PermissionViewHolder permissionViewHolder = new PermissionViewHolder(appItemView);
        // The click handler gets the holder, the code 18 and this adapter, and it is set once per
        // created view rather than on each bind.
        appItemView.setOnClickListener(new ClickHandler(permissionViewHolder, 18, this));
        return permissionViewHolder;
    }
}
