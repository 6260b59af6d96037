/*
 * List adapter for a RecyclerView that shows AppConfigItem rows in swipeable cards and compares
 * them with HomeItemDiff.DIFF_CALLBACK. onCreateViewHolder builds each card once and attaches
 * listeners that keep a reference to its view holder. onBindViewHolder fills the views and stores
 * the row's AppConfig as the item view's tag under item_home_position. The listeners read that tag
 * on each event to learn which config they act on. Rows in drag mode hide the switch, show a drag
 * handle and disable swiping.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.recyclerview.widget.ListAdapter;

import me.galrizo.lite.R;

import app.config.AppConfigItem;
import app.config.ui2.CheckedChangeListener;
import app.config.ui2.ContextMenuListener;
import app.config2.AppConfig;
import app.home.AppItemAction;
import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import util.DensityUtils;

import widget.CardContainer;
import widget.SwipeCardView;

public final class HomeItemHolder extends ListAdapter<AppConfigItem, HomeItemView> {

    public final AppItemAction firstAction;

    /**
     * Receives the config and a code from the click listeners: 0 from the card body, 2 from edit,
     * 3 from share and 4 from delete.
     */
    public final AppItemAction itemAction;

    public final AppItemAction thirdAction;

    /**
     * Invoked with the view holder when the row's drag handle is pressed.
     */
    public final Function1 dragObserver;

    public HomeItemHolder(AppItemAction firstAction, AppItemAction itemAction, AppItemAction thirdAction, Function1 dragObserver) {
        super(HomeItemDiff.DIFF_CALLBACK);
        this.firstAction = firstAction;
        this.itemAction = itemAction;
        this.thirdAction = thirdAction;
        this.dragObserver = dragObserver;
    }

    @Override
    public final void onBindViewHolder(HomeItemView homeItemView, int i) {

        AppCompatTextView appName = homeItemView.appName;
        AppCompatTextView desc = homeItemView.desc;
        MaterialSwitch switchView = homeItemView.switchView;
        AppCompatImageView icon = homeItemView.icon;
        View dragImage = homeItemView.dragImage;

        final AppConfigItem appConfigItem = getItem(i);

        View itemView = homeItemView.itemView;
        // The tag is set again on every bind because a recycled card keeps the listeners from its
        // creation while it shows a new item.
        itemView.setTag(R.id.item_home_position, appConfigItem.getAppConfig());

        AppConfig config = appConfigItem.getAppConfig();
        appName.setText(config.getAppName());
        DensityUtils.updateVisibility(appName);
        // When the description is blank or only whitespace, the package name is shown in its place.
        if (StringsKt.trim(config.getDescription()).toString().length() == 0) {
            desc.setText(config.getPackageName());
        } else {
            desc.setText(config.getDescription());
        }

        DensityUtils.updateVisibility(desc);
        // Calling setChecked can fire the CheckedChangeListener attached at creation when the
        // recycled switch's state differs from this config's.
        switchView.setChecked(config.getEnable());

        Glide.with(icon).load(config.getPackageName()).into(icon);

        // Both branches set all three states, because a recycled card may still be in the other
        // mode from its previous item.
        if (appConfigItem.getDrag()) {
            switchView.setVisibility(View.GONE);
            dragImage.setVisibility(View.VISIBLE);
            ((SwipeCardView) itemView).setSwipeEnable(false);
        } else {
            switchView.setVisibility(View.VISIBLE);
            dragImage.setVisibility(View.GONE);
            ((SwipeCardView) itemView).setSwipeEnable(true);
        }
    }

    @Override
    public final HomeItemView onCreateViewHolder(ViewGroup viewGroup,
                                             int i) {

        // Each card is built in code as a SwipeCardView rather than inflated from a layout.
        SwipeCardView swipeCardView = new SwipeCardView(
                viewGroup.getContext());

        final HomeItemView homeItemView = new HomeItemView(swipeCardView);
        final CardContainer container = swipeCardView.getContainer();
        container.setOnClickListener(new DeleteClickListener(homeItemView, this, 0));
        container.setOnCreateContextMenuListener(new ContextMenuListener(homeItemView, this, 1));
        View editConfig = swipeCardView.getEditConfig();
        editConfig.setOnClickListener(new ActionClickListener(homeItemView, this, swipeCardView, 0));
        View shareConfig = swipeCardView.getShareConfig();
        shareConfig.setOnClickListener(new ActionClickListener(homeItemView, this, swipeCardView, 1));
        View deleteConfig = swipeCardView.getDeleteConfig();
        deleteConfig.setOnClickListener(new DeleteClickListener(homeItemView, this, 1));

        MaterialSwitch switchView = homeItemView.switchView;
        switchView.setOnCheckedChangeListener(new CheckedChangeListener(homeItemView, 3, this));

        ImageView dragImage = homeItemView.dragImage;
        dragImage.setOnTouchListener(new DragTouchListener(this, homeItemView));

        return homeItemView;
    }
}
