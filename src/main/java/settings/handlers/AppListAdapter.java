package settings.handlers;

import android.view.ViewGroup;

import app.backup.ClickHandler;

import c0.ExportListener;

import com.bumptech.glide.Glide;

import j5.u6e6u6d8u6eb;
import j5.u6e6u6dau6ec;

import me.galrizo.lite.R;

import ze.AppItemView;

/**
 * List adapter for app rows, diffed with PermissionDiffCallback so that rows are matched by
 * package.
 */
public final class AppListAdapter extends u6e6u6d8u6eb {
    public final ExportListener listener;

    public AppListAdapter(ExportListener listener) {
        // The shared stateless callback instance is passed in; it needs no per-adapter state.
        super(PermissionDiffCallback.INSTANCE);
        this.listener = listener;
    }

    @Override
    public final void ۦۖ۠(u6e6u6dau6ec holder, int position) {
        PermissionViewHolder permissionViewHolder = (PermissionViewHolder) holder;
        AppItem item = (AppItem) ۦۖۜ(position);
        // The position is stored as a tag on the row view so the click handler can resolve which
        // item was tapped.
        permissionViewHolder.ۦۖۤ.setTag(R.id_2.item_permission_grant_position, Integer.valueOf(position));
        // The icon is loaded by package name, so the image loader must be able to resolve a
        // package string into an icon.
        Glide.with(permissionViewHolder.icon).load(item.packageName).into(permissionViewHolder.icon);
        permissionViewHolder.appNameView.setText(item.name);
        permissionViewHolder.packageNameView.setText(item.packageName);
        // The checkbox is reset on every bind, because row views are recycled and would otherwise
        // keep an earlier item's state.
        permissionViewHolder.checkBox.setChecked(item.checked);
    }

    @Override
    public final u6e6u6dau6ec ۦۖۦ(ViewGroup viewGroup, int viewType) {
        AppItemView appItemView = new AppItemView(viewGroup.getContext(), 0);
        PermissionViewHolder permissionViewHolder = new PermissionViewHolder(appItemView);
        // The click handler receives the holder and this adapter.
        appItemView.setOnClickListener(new ClickHandler(permissionViewHolder, 18, this));
        return permissionViewHolder;
    }
}
