package app.config.ui2;

import androidx.appcompat.widget.AppCompatTextView;

import exportitem.ExportItemView;

import recycler.BaseViewHolder;

import widget.SwitchItem;

/**
 * Holds the text and switch of one export row for reuse while binding.
 */
public final class ExportItemHolder extends BaseViewHolder {

    public final AppCompatTextView informationView;

    public final SwitchItem checkBox;

    public ExportItemHolder(ExportItemView exportItemView) {
        super(exportItemView);
        this.informationView = exportItemView.getInformation();
        this.checkBox = exportItemView.getCheckBox();
    }
}
