/*
 * Shows the hook rules of a config as numbered cards. Each row is a ContainerHolder with a 5 dp
 * margin on the left, top and right and none at the bottom. The row's click, context menu and
 * enable box go to ClickHandler, ContextMenuListener and CheckedChangeListener, each given the
 * holder and this adapter so it can reach items and the three callbacks.
 */
package app.config.ui2;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.backup.ClickHandler;
import app.config.ConfigItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import me.galrizo.lite.R;
import ui.ContainerHolder;
import util.DensityUtils;

/** The rule list of ConfigActivity; each row is tagged with its position under item_position. */
public final class ModeRuleAdapter extends RecyclerView.Adapter<ConfigItemHolder> {
    public final Function1 onItemClick;
    public final Function2 menuCallback;
    public final Function2 callback;
    public List items = new ArrayList<>();

    public ModeRuleAdapter(Function1 onItemClick, Function2 menuCallback, Function2 callback) {
        this.onItemClick = onItemClick;
        this.menuCallback = menuCallback;
        this.callback = callback;
    }

    /**
     * Only swaps the list reference and calls no notify method, so the caller has to refresh the
     * RecyclerView itself.
     */
    public final void updateItems(List list) {
        items = list;
    }

    @Override
    public final ConfigItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContainerHolder view = new ContainerHolder(parent.getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
        int margin = (int) DensityUtils.dpToPx(5);
        params.setMargins(margin, margin, margin, 0);
        view.setLayoutParams(params);
        ConfigItemHolder holder = new ConfigItemHolder(view);
        view.setOnClickListener(new ClickHandler(holder, 5, this));
        view.setOnCreateContextMenuListener(new ContextMenuListener(holder, this, 0));
        holder.enableBox.setOnCheckedChangeListener(new CheckedChangeListener(holder, 0, this));
        return holder;
    }

    @Override
    public final void onBindViewHolder(ConfigItemHolder holder, int position) {
        ConfigItem item = (ConfigItem) items.get(position);
        holder.itemView.setTag(R.id.item_position, position);
        Resources res = holder.itemView.getResources();
        holder.numView.setText(String.valueOf(position + 1));
        // Mode values and titles are parallel resource arrays, so the title at index i names value
        // i. A mode missing from the values shows common_unknown, and if several values match, the
        // last one's title wins.
        int[] modes = res.getIntArray(R.array.config_hook_mode_item_value);
        String[] titles = res.getStringArray(R.array.config_hook_mode_item);
        String tip = res.getString(R.string.common_unknown);
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == item.getMode()) {
                tip = titles[i];
            }
        }
        holder.tipView.setText(tip);
        // className is shown when it is not empty, otherwise fieldClassName; in the same way a
        // non-empty fieldName is preferred over methodName.
        holder.classNameView.setText(item.getClassName().isEmpty() ? item.getFieldClassName() : item.getClassName());
        holder.otherNameView.setText(item.getFieldName().isEmpty() ? item.getMethodName() : item.getFieldName());
        holder.descView.setText(item.getNote());
        DensityUtils.updateVisibility(holder.descView);
        holder.enableBox.setChecked(item.getEnable());
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
