/*
 * Holder for one export row: it keeps the name text view and the switch that ExportItemView
 * exposes, which ExportConfigAdapter fills from each item's app name and selected flag.
 */
package app.config.ui2;

import androidx.appcompat.widget.AppCompatTextView;

import exportitem.ExportItemView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class ExportItemHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView informationView;

    public final MaterialSwitch checkBox;

    public ExportItemHolder(ExportItemView exportItemView) {
        super(exportItemView);
        this.informationView = exportItemView.getInformation();
        this.checkBox = exportItemView.getCheckBox();
    }
}
