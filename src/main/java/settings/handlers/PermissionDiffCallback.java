/*
 * Tells ListAdapter how to diff AppItem lists: rows match by package name, and a matched row is
 * redrawn only when its name, package or checked state differs.
 */
package settings.handlers;

public final class PermissionDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public static final PermissionDiffCallback INSTANCE = new PermissionDiffCallback();

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        AppItem oldItem = (AppItem) obj;
        AppItem newItem = (AppItem) obj2;
        return oldItem.packageName.equals(newItem.packageName);
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        AppItem oldItem = (AppItem) obj;
        AppItem newItem = (AppItem) obj2;
        // installedTime is not compared, so a change to it alone does not rebind the row.
        return oldItem.name.equals(newItem.name) && oldItem.packageName.equals(newItem.packageName) && oldItem.checked == newItem.checked;
    }
}
