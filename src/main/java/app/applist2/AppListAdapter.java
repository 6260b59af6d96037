package app.applist2;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.backup.ClickHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.ui.RecordSuspendLambda;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import me.galriZo.feature.applist.ui.view.AppItemView;
import me.galrizo.lite.R;

import builders.CoroutineBuildersKt;
import builders.Dispatchers;

import applist.AppClickListener;

import app.config.AppListItem;

import scheduler.CoroutineContextHolder;
import scheduler.IoDispatcher;

import util.DensityUtils;

public final class AppListAdapter extends BaseListAdapter {

    public final AppClickListener listener;

    public AppListAdapter(AppClickListener clickListener) {
        // Diffing uses package names as identity; see AppItemDiffCallback.
        super(AppItemDiffCallback.INSTANCE);
        this.listener = clickListener;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AppItemView view = new AppItemView(parent.getContext());
        // Elevation is 1dp converted through DensityUtils. The radius of 5 is passed without
        // conversion.
        view.setCardElevation(DensityUtils.dp(1.0F));
        view.setRadius(5.0F);
        final AppItemHolder holder = new AppItemHolder(view);
        // The click handler is given both the holder and this adapter, so it can find the row and
        // the listener when the view is clicked.
        view.setOnClickListener(new ClickHandler(holder, 17, this));
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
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
        RequestManager requestManager = Glide.with(iconView);
        // The icon is loaded by Glide using the package name string as the model, into the
        // recycled image view.
        new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                .load(item.packageName)
                .into(iconView);

        //update text data,with simple visibility update logic

        final String name = item.appName;
        // When the name is empty, a coroutine is launched on an IO scope with the item and the
        // holder, and the name text is not set in this branch. Otherwise the name is shown
        // directly.
        if (name.length() == 0) {
            // reads the dispatcher holder so it is initialized before launching
            CoroutineContextHolder io = Dispatchers.IO;
            CoroutineBuildersKt.launch(CoroutineBuildersKt.createScope(IoDispatcher.INSTANCE), null, 0,
                    new RecordSuspendLambda(item, holder, null, 29), 3);
        } else {
            appName.setText(name);
        }
        // Visibility is refreshed after every text change, including the branch that does not set
        // text.
        DensityUtils.updateVisibility(appName);

        packageName.setText(item.packageName);
        DensityUtils.updateVisibility(packageName);

        // The format string receives the version name, size and count, in that order.
        otherInfo.setText(iconView.getContext().getString(
                R.string.app_list_other_info_format,
                item.versionName,
                item.size,
                item.count
        ));
        DensityUtils.updateVisibility(otherInfo);
    }
}
