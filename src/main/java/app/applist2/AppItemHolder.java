/*
 * Keeps one app row's four views, read once from the AppItemView's container when the holder is
 * built, so binding can fill them without looking them up again.
 */
package app.applist2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

import me.galriZo.feature.applist.ui.view.AppItemView;

import widget.AppItemContainer;

/**
 * 对应布局的控件
 */
public final class AppItemHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter loads the package icon into this view on every bind.
     */
    public final AppCompatImageView icon;
    public final AppCompatTextView appName;
    public final AppCompatTextView packageName;
    public final AppCompatTextView otherInfo;

    public AppItemHolder(AppItemView view) {
        super(view);
        final AppItemContainer container = view.getContainerView();
        this.icon = container.getIcon();
        this.appName = container.getAppName();
        this.packageName = container.getPackageName();
        this.otherInfo = container.getOtherInfo();
    }
}
