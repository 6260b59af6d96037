/*
 * Routes checkbox and switch changes from several list rows to the right callback: the constructor
 * stores two objects and a kind, and onCheckedChanged casts them by kind and forwards the new
 * state. Kinds 0 and 1 report a row position read from a view tag. Kind 2 reports an extension key
 * and mirrors the state into that item, and any other kind reports the AppConfig stored on a home
 * row.
 */
package app.config.ui2;

import android.widget.CompoundButton;

import app.config2.AppConfig;

import app.extension.ui.AppSignAdapter;
import app.extension.ui.ExtensionSubItem;
import app.extension.ui.ManagerPairCallback;

import app.ui.adapter.HomeItemHolder;
import app.ui.adapter.HomeItemView;
import app.ui.extension.GuiseItemView;
import app.ui3.GuiseItemHolder;

import me.galrizo.lite.R;

// One listener class for several lists; kind selects what first and second hold.
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public CheckedChangeListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;

        // Each case casts first and second to the pair expected for its kind, so a wrong pairing
        // at construction fails here with a ClassCastException.
        switch (kind) {
            case 0:
                ConfigItemHolder holder = (ConfigItemHolder) first;
                ModeRuleAdapter adapter = (ModeRuleAdapter) second;
                Integer position = (Integer) holder.itemView.getTag(R.id.item_position);
                adapter.callback.invoke(position, isChecked);
                return;
            case 1:
                GuiseItemView view = (GuiseItemView) first;
                AppSignAdapter adapter2 = (AppSignAdapter) second;
                Integer tag = (Integer) view.getTag(R.id.item_guise_sign_position);
                adapter2.getCallback().invoke(tag, isChecked);
                return;
            case 2:
                GuiseItemHolder holder2 = (GuiseItemHolder) first;
                ExtensionSubItem extensionSubItem = (ExtensionSubItem) second;
                // isPressed is true only while the user is touching the button, so a setChecked
                // call made while binding a row neither fires the callback nor rewrites enabled.
                if (buttonView.isPressed()) {
                    ((ManagerPairCallback) holder2.callback).invoke(extensionSubItem.key, isChecked);
                    extensionSubItem.enabled = isChecked;
                }
                return;
            default:
                HomeItemView view2 = (HomeItemView) first;
                HomeItemHolder holder3 = (HomeItemHolder) second;
                if (buttonView.isPressed()) {
                    AppConfig appConfig = (AppConfig) view2.itemView.getTag(R.id.item_home_position);
                    holder3.thirdAction.invoke(appConfig, isChecked);
                }
                return;
        }
    }

}
