package app.config.ui;

import android.view.View;

import widget.ConfigEditView;

/**
 * Enables the insert-variable control only while the config field has focus; both kinds behave the
 * same.
 */
public final class EnviVarFocusListener implements View.OnFocusChangeListener {

    public final int kind;

    public final ConfigEditView editView;

    public EnviVarFocusListener(ConfigEditView configEditView, int i10) {
        this.kind = i10;
        this.editView = configEditView;
    }

    @Override
    public final void onFocusChange(View view, boolean z10) {
        switch (this.kind) {
            case 0:
                this.editView.getInsertEnviVar().setEnabled(z10);
                return;
            default:
                this.editView.getInsertEnviVar().setEnabled(z10);
                return;
        }
    }
}
