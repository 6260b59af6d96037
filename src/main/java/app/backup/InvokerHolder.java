package app.backup;

import android.content.Context;

import com.drakeet.multitype.ViewDelegate;

import app.extension.ui.ExtensionSubNextItem;
import app.ui.extension.TextPairView;
import kotlin.jvm.functions.Function1;

/** Binds the manager row that opens the record settings: a click hands "record" to invoker (ClickHandler kind 11). */
public final class InvokerHolder extends ViewDelegate<ExtensionSubNextItem, TextPairView> {
    public final Function1 invoker;

    public InvokerHolder(Function1 invoker) {
        this.invoker = invoker;
    }

    @Override
    public final TextPairView onCreateView(Context context) {
        return new TextPairView(context);
    }

    @Override
    public final void onBindView(TextPairView view, ExtensionSubNextItem item) {
        view.getTitle().setText(item.title);
        view.getDesc().setText(item.description);
        view.setOnClickListener(v -> invoker.invoke("record"));
    }
}
