/*
 * Holds one app row for a selectable list: package name, display name, install time as text, and a
 * checked flag. Equality and hashing cover all four fields, so changing checked changes both.
 */
package settings.handlers;

import m6.HashUtils;

public final class AppItem {
    /**
     * The only mutable field, so an item's selection can change after construction.
     */
    public boolean checked;
    public final String installedTime;
    public final String name;
    public final String packageName;

    public AppItem(boolean checked, String packageName, String name, String installedTime) {
        this.packageName = packageName;
        this.name = name;
        this.installedTime = installedTime;
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppItem) {
                AppItem appItem = (AppItem) obj;
                // All three strings must be non-null, since each is dereferenced here and in
                // hashCode; a null field throws NullPointerException.
                if (this.packageName.equals(appItem.packageName) && this.name.equals(appItem.name) && this.installedTime.equals(appItem.installedTime) && this.checked == appItem.checked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and that is added to the
        // chained string hashes.
        return Boolean.hashCode(this.checked) + HashUtils.combine(HashUtils.combine(this.packageName.hashCode() * 31, 31, this.name), 31, this.installedTime);
    }

    @Override
    public final String toString() {
        StringBuilder builder = m6.StringBuilders.of("PermissionBean(packageName=", this.packageName, ", name=", this.name, ", installedTime=");
        builder.append(this.installedTime);
        builder.append(", checked=");
        builder.append(this.checked);
        builder.append(")");
        return builder.toString();
    }
}
