package app.ui;

import app.applist2.AppItemHolder;
import app.config.AppListItem;
import app.hook2.PackageUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import util.DensityUtils;

/**
 * Suspend block started by the app picker rows (kind 29): reads the row's app label on the calling
 * thread and shows it on the row.
 */
public final class RecordSuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    public RecordSuspendLambda(Object first, Object second, Continuation completion, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AppListItem item = (AppListItem) first;
        AppItemHolder holder = (AppItemHolder) second;
        String name = PackageUtils.getAppLabel(item.getPackageName());
        holder.appName.post(() -> {
            holder.appName.setText(name);
            DensityUtils.updateVisibility(holder.appName);
        });
        return Unit.INSTANCE;
    }
}
