package app.applist2;

import app.config.AppListItem;

import recycler.BaseItemCallback;

/**
 * A stateless diff callback, so one shared INSTANCE is enough.
 */
public final class AppItemDiffCallback extends BaseItemCallback {

    public static final AppItemDiffCallback INSTANCE = new AppItemDiffCallback();

    /**
     * Rows are the same item when their package names match, so packageName must be non-null.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {

        AppListItem oldData = (AppListItem) oldItem;
        AppListItem newData = (AppListItem) newItem;
        return oldData.packageName.equals(newData.packageName);
    }

    /**
     * Compares only name, package, version and signature, all of which must be non-null; changes
     * to size or count alone do not count as changed content.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        AppListItem oldData = (AppListItem) oldItem;
        AppListItem newData = (AppListItem) newItem;
        return oldData.appName.equals(newData.appName) &&
                oldData.packageName.equals(newData.packageName) &&
                oldData.versionName.equals(newData.versionName) &&
                oldData.signature.equals(newData.signature);
    }
}
