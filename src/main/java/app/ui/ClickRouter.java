/*
 * Click listener that sends the clicked view and the captured activity to one of three static
 * BaseActivity handlers, chosen by the type code: 0 primary, 1 secondary, anything else tertiary.
 */
package app.ui;

import android.view.View;

import me.galriZo.core.base.BaseActivity;

public final class ClickRouter implements View.OnClickListener {
    public final int type;

    public final BaseActivity activity;

    public ClickRouter(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseActivity.onPrimaryClick(this.activity, view);
                break;
            case 1:
                BaseActivity.onSecondaryClick(this.activity, view);
                break;
            default:
                BaseActivity.onTertiaryClick(this.activity, view);
                break;
        }
    }
}
