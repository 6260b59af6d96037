/*
 * Enables the edit view's getInsertEnviVar control while the watched view has focus and disables
 * it when focus leaves, whatever the kind.
 */
package app.config.ui;

import android.view.View;

import widget.ConfigEditView;

public final class EnviVarFocusListener implements View.OnFocusChangeListener {

    public final int kind;

    public final ConfigEditView editView;

    public EnviVarFocusListener(ConfigEditView configEditView, int kind) {
        this.kind = kind;
        this.editView = configEditView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                this.editView.getInsertEnviVar().setEnabled(hasFocus);
                return;
            default:
                this.editView.getInsertEnviVar().setEnabled(hasFocus);
                return;
        }
    }
}
