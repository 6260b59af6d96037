package app.backup;

import android.content.Context;

import com.drakeet.multitype.ViewDelegate;

import app.extension.ui.ExtensionSubNextItem;
import app.ui.extension.TextPairView;
import kotlin.jvm.functions.Function1;

/**
 * Binds a row that hands a click to invoker: kind 0 a WebDAV backup (RestoreCloudItem, ClickHandler
 * kind 0), kind 1 a local backup (CloudItem, ClickHandler kind 1), kind 11 the manager row that
 * opens the record settings: a click hands "record" to invoker (ClickHandler kind 11).
 */
public final class InvokerHolder<T> extends ViewDelegate<T, TextPairView> {
    public final Function1 invoker;
    public final int kind;

    public InvokerHolder(Function1 invoker) {
        this(invoker, 11);
    }

    public InvokerHolder(Function1 invoker, int kind) {
        this.invoker = invoker;
        this.kind = kind;
    }

    @Override
    public final TextPairView onCreateView(Context context) {
        return new TextPairView(context);
    }

    @Override
    public final void onBindView(TextPairView view, T value) {
        switch (kind) {
            case 0: {
                RestoreCloudItem item = (RestoreCloudItem) value;
                view.getTitle().setText(item.getName());
                view.getDesc().setText(item.getTime());
                view.setOnClickListener(new ClickHandler(this, 0, item));
                break;
            }
            case 1: {
                CloudItem item = (CloudItem) value;
                view.getTitle().setText(item.getName());
                view.getDesc().setText(item.getTime());
                view.setOnClickListener(new ClickHandler(this, 1, item));
                break;
            }
            default: {
                ExtensionSubNextItem item = (ExtensionSubNextItem) value;
                view.getTitle().setText(item.title);
                view.getDesc().setText(item.description);
                view.setOnClickListener(new ClickHandler(this, 11, item));
            }
        }
    }
}
