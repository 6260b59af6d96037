package app.applist2;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import app.backup.ClickHandler;
import app.ui.RecordSuspendLambda;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import me.galriZo.feature.applist.ui.view.AppItemView;
import me.galrizo.lite.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import applist.AppClickListener;

import app.config.AppListItem;

import util.DensityUtils;

public final class AppListAdapter extends ListAdapter {

    public final AppClickListener listener;

    public AppListAdapter(AppClickListener clickListener) {
        // Diffing uses package names as identity; see AppItemDiffCallback.
        super(AppItemDiffCallback.INSTANCE);
        this.listener = clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AppItemView view = new AppItemView(parent.getContext());
        // Elevation is 1dp converted through DensityUtils. The radius of 5 is passed without
        // conversion.
        view.setCardElevation(DensityUtils.dp(1.0F));
        view.setRadius(5.0F);
        final AppItemHolder holder = new AppItemHolder(view);
        // The click hands the row's bound item to the listener.
        view.setOnClickListener(new ClickHandler(holder, 17, this));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final AppItemHolder holder = (AppItemHolder) viewHolder;
        final AppCompatTextView otherInfo = holder.otherInfo;
        final AppCompatTextView packageName = holder.packageName;
        final AppCompatTextView appName = holder.appName;
        final AppListItem item = (AppListItem) getItem(position);
        // The bound item is stored on the item view under item_select_position, so code that only
        // has the view can get the item back.
        holder.itemView.setTag(R.id.item_select_position, item);

        final AppCompatImageView iconView = holder.icon;
        // ask glide to load or update the icon via packageName
        // The icon is loaded by Glide using the package name string as the model, into the
        // recycled image view.
        Glide.with(iconView).load(item.getPackageName()).into(iconView);

        //update text data,with simple visibility update logic

        final String name = item.getName();
        // When the name is empty, a coroutine is launched on an IO scope with the item and the
        // holder, and the name text is not set in this branch. Otherwise the name is shown
        // directly.
        if (name.length() == 0) {
            // reads the dispatcher holder so it is initialized before launching
            CoroutineDispatcher io = Dispatchers.getIO();
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(io), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new RecordSuspendLambda(item, holder, null, 29));
        } else {
            appName.setText(name);
        }
        // Visibility is refreshed after every text change, including the branch that does not set
        // text.
        DensityUtils.updateVisibility(appName);

        packageName.setText(item.getPackageName());
        DensityUtils.updateVisibility(packageName);

        // The format string receives the version name, install time and target API, in that order.
        otherInfo.setText(iconView.getContext().getString(
                R.string.app_list_other_info_format,
                item.getVersionName(),
                item.getInstalledTime(),
                item.getTargetApi()
        ));
        DensityUtils.updateVisibility(otherInfo);
    }
}
