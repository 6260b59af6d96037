/*
 * Caches the icon, both text labels and the checkbox of an AppItemView so binding can set them
 * without looking them up again.
 */
package settings.handlers;

import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

import me.galriZo.feature.applist.ui.view.AppItemView;

public final class PermissionViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;
    public final CheckBox checkBox;
    public final AppCompatTextView packageNameView;
    public final AppCompatTextView appNameView;

    public PermissionViewHolder(AppItemView appItemView) {
        // The AppItemView becomes itemView, and each cached child is read from its container view
        // once, here.
        super(appItemView);
        this.icon = appItemView.getContainerView().getIcon();
        this.packageNameView = appItemView.getContainerView().getPackageName();
        this.appNameView = appItemView.getContainerView().getAppName();
        this.checkBox = appItemView.getContainerView().getCheckBox();
    }
}
