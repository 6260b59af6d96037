package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.config.AppConfigItem;

/** Home cards are the same item when their config has the same id. */
public final class HomeItemDiff extends DiffUtil.ItemCallback<AppConfigItem> {
    public static final HomeItemDiff DIFF_CALLBACK = new HomeItemDiff();

    @Override
    public boolean areItemsTheSame(AppConfigItem oldItem, AppConfigItem newItem) {
        return oldItem.getAppConfig().getId() == newItem.getAppConfig().getId();
    }

    @Override
    public boolean areContentsTheSame(AppConfigItem oldItem, AppConfigItem newItem) {
        return oldItem.equals(newItem);
    }
}
