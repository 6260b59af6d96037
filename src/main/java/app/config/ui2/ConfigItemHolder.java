/*
 * Row holder for config lists: it takes the container wrapped by ContainerHolder once, at
 * construction, and keeps its six child views in final fields so binding code reaches them without
 * repeated lookups.
 */
package app.config.ui2;

import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.ConfigItemContainer;
import ui.ContainerHolder;

public final class ConfigItemHolder extends RecyclerView.ViewHolder {

    public final MaterialTextView otherNameView;

    public final AppCompatTextView classNameView;

    public final AppCompatTextView numView;

    public final AppCompatTextView tipView;

    public final CheckBox enableBox;

    public final AppCompatTextView descView;

    /**
     * This itemView is the one CheckedChangeListener and ContextMenuListener read the
     * item_position tag from for kind 0.
     */
    public ConfigItemHolder(ContainerHolder configItemView) {
        super(configItemView);
        ConfigItemContainer container = configItemView.getContainerView();

        this.classNameView = container.getClassName();
        this.otherNameView = container.getOtherName();
        this.numView = container.getNum();
        this.tipView = container.getTip();
        this.enableBox = container.getEnable();
        this.descView = container.getDesc();
    }
}
