package settings.handlers;

import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import j5.u6e6u6dau6ec;

import ze.AppItemView;

/**
 * Caches the child views of the row once, so binding does no view lookups.
 */
public final class PermissionViewHolder extends u6e6u6dau6ec {
    public final AppCompatImageView icon;
    public final CheckBox checkBox;
    public final AppCompatTextView packageNameView;
    public final AppCompatTextView appNameView;

    public PermissionViewHolder(AppItemView appItemView) {
        super(appItemView);
        // All four views come from the same container view of the item.
        this.icon = appItemView.getContainerView().getIcon();
        this.packageNameView = appItemView.getContainerView().getPackageName();
        this.appNameView = appItemView.getContainerView().getAppName();
        this.checkBox = appItemView.getContainerView().getCheckBox();
    }
}
