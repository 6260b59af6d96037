/*
 * Checked-change listener that forwards every toggle, with its button and new state, to the static
 * BaseActivity.onSwitchChanged.
 */
package app.ui;

import android.widget.CompoundButton;

import me.galriZo.core.base.BaseActivity;

public final class CheckedChangeRouter implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BaseActivity.onSwitchChanged(compoundButton, isChecked);
    }
}
