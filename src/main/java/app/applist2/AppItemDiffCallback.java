package app.applist2;

import app.config.AppListItem;

import androidx.recyclerview.widget.DiffUtil;

/**
 * A stateless diff callback, so one shared INSTANCE is enough.
 */
public final class AppItemDiffCallback extends DiffUtil.ItemCallback {

    public static final AppItemDiffCallback INSTANCE = new AppItemDiffCallback();

    /**
     * Rows are the same item when their package names match, so packageName must be non-null.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {

        AppListItem oldData = (AppListItem) oldItem;
        AppListItem newData = (AppListItem) newItem;
        return oldData.getPackageName().equals(newData.getPackageName());
    }

    /**
     * Compares only name, package, version and version code, all of which must be non-null; changes
     * to install time or target API alone do not count as changed content.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        AppListItem oldData = (AppListItem) oldItem;
        AppListItem newData = (AppListItem) newItem;
        return oldData.getName().equals(newData.getName()) &&
                oldData.getPackageName().equals(newData.getPackageName()) &&
                oldData.getVersionName().equals(newData.getVersionName()) &&
                oldData.getVersionCode().equals(newData.getVersionCode());
    }
}
