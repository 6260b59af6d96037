package backup;

import android.content.Context;

import com.drakeet.multitype.ViewDelegate;

import app.extension.ui.ExtensionItem;
import app.ui.extension.ExtensionItemView;
import kotlin.jvm.functions.Function2;

/**
 * Binds a manager switch row. The switch only shows the state: a click on the row flips it and
 * hands (key, checked) to switchCallback, as ClickAction's default kind does.
 */
public final class BackupHandler extends ViewDelegate<ExtensionItem, ExtensionItemView> {
    public final Function2 switchCallback;

    public BackupHandler(Function2 switchCallback) {
        this.switchCallback = switchCallback;
    }

    @Override
    public final ExtensionItemView onCreateView(Context context) {
        return new ExtensionItemView(context);
    }

    @Override
    public final void onBindView(ExtensionItemView view, ExtensionItem item) {
        view.getTitle().setText(item.title);
        view.getDesc().setText(item.description);
        view.getSwitch().setChecked(item.enabled);
        view.setOnClickListener(v -> {
            view.getSwitch().setChecked(!view.getSwitch().isChecked());
            switchCallback.invoke(item.key, view.getSwitch().isChecked());
            item.enabled = view.getSwitch().isChecked();
        });
    }
}
