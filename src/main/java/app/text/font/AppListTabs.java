/*
 * Drives an app-list screen through four untyped slots whose types depend on the method called:
 * dispatch reads them as a wrapper, layout node, controller and batch; populateTabs reads them as
 * a pager, host, tab layout and tab source; setPosition reads them as two indicators and a scroll
 * state. The caller must fill the slots to match the method it calls, or the casts fail with
 * ClassCastException. The running flag is used only by dispatch, which holds it for the whole call
 * so nested calls return 0 until its finally block clears it.
 */
package app.text.font;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.u6e5u6e1u6ecu6e5;
import com.google.android.material.tabs.TabLayout;

import app.applist.ListHost;
import app.check.Checks;
import app.compose.Indicator;
import app.holder.ScrollState;
import app.list.ItemList;
import app.math.LongUtils;
import app.model.Controller;
import app.model.Node;
import app.range.Range;
import app.request.Request;
import app.snapshot.Snapshot;
import app.tabs.TabSource;
import app.ui.tab.TabItem;
import app.ui2.UiHelper;
import app.util.Batch;
import app.util.LayoutNode;
import app.wrap.TypedWrapper;

import me.galriZo.feature.applist.ui.AppListActivity;
import me.galrizo.lite.R;

public final class AppListTabs {
    public Object extra;
    public Object host;
    public boolean running;
    public Object target;
    public Object value;

    /**
     * Wraps the snapshot, attaches nodes to the layout while forwarding each node's pending batch
     * to the controller, applies the wrapped snapshot, then encodes three findings as bits. For
     * example, apply returning true plus an expanded node with a nonzero timestamp gives 1|2|4 =
     * 7, because that node also sets the "any expanded" bit.
     */
    public int dispatch(Snapshot input, Request request, boolean mode) {
        Controller controller = (Controller) this.extra;
        Batch batch = (Batch) this.value;
        // Re-entrant calls are ignored.
        if (this.running) {
            return 0;
        }
        try {
            this.running = true;
            Snapshot wrap = ((TypedWrapper) this.host).wrap(input, request);
            ItemList items = (ItemList) wrap.items;
            boolean hasTimestamped = false;
            boolean hasExpanded = false;
            // Stays true only if no node is selected or visible; an empty list keeps it true, but
            // the attach loop then has nothing to visit.
            boolean noneMarked = true;
            int markCount = items.size();
            int markIndex = 0;
            while (markIndex < markCount) {
                Node viewNode = (Node) items.get(markIndex);
                if (viewNode.selected || viewNode.visible) {
                    noneMarked = false;
                    break;
                }
                markIndex++;
            }
            int attachCount = items.size();
            for (int attachIndex = 0; attachIndex < attachCount; attachIndex++) {
                Node viewNode2 = (Node) items.get(attachIndex);
                // With no marked node every node is attached; otherwise only flagged nodes are.
                if (noneMarked || UiHelper.isFlagged(viewNode2)) {
                    ((LayoutNode) this.target).attach(viewNode2.id, batch, viewNode2.index, true);
                    // The batch is cleared after each update so one node's pending work is never
                    // sent again with the next node; a node that leaves nothing pending causes no
                    // update.
                    if (!batch.pending.isEmpty()) {
                        controller.update(viewNode2.label, batch, UiHelper.isFlagged(viewNode2));
                        batch.clear();
                    }
                }
            }
            // Runs after every attach, so the controller has already received all per-node
            // updates.
            boolean apply = controller.apply(wrap, mode);
            int timestampCount = items.size();
            int timestampIndex = 0;
            while (true) {
                if (timestampIndex >= timestampCount) {
                    hasTimestamped = false;
                    break;
                }
                Node timestampNode = (Node) items.get(timestampIndex);
                // A match needs both a timestamp other than zero and an expanded node; the first
                // match ends the scan.
                if (!LongUtils.isEqual(UiHelper.getTimestamp(timestampNode, true), 0L) && timestampNode.isExpanded()) {
                    hasTimestamped = true;
                    break;
                }
                timestampIndex++;
            }
            int expandedCount = items.size();
            int expandedIndex = 0;
            while (true) {
                if (expandedIndex >= expandedCount) {
                    hasExpanded = false;
                    break;
                } else if (((Node) items.get(expandedIndex)).isExpanded()) {
                    hasExpanded = true;
                    break;
                } else {
                    expandedIndex++;
                }
            }
            // Bit 0: applied, bit 1: an expanded node with a timestamp, bit 2: any expanded node.
            return (hasTimestamped ? 2 : 0) | (apply ? 1 : 0) | (hasExpanded ? 4 : 0);
        } finally {
            // Cleared even when a step throws, so a failure does not leave every later call
            // returning 0.
            this.running = false;
        }
    }

    /**
     * Rebuilds the tab strip from scratch; with no TabSource the strip is left empty.
     */
    public void populateTabs() {
        TabLayout tabLayout = (TabLayout) this.target;
        tabLayout.removeAllTabs();
        TabSource tabSource = (TabSource) this.value;
        if (tabSource == null) {
            return;
        }
        int intCount = tabSource.count();
        for (int i = 0; i < intCount; i++) {
            TabItem itemAt = tabLayout.newTab();
            Context context = ((ListHost) this.host).context;
            int defaultTab = AppListActivity.DEFAULT_TAB;
            // Only positions 0 and 1 get labels, user apps and system apps; any further tab is
            // added without text.
            if (i == 0) {
                itemAt.setText(context.getString(R.string.app_list_tab_user_app));
            } else if (i == 1) {
                itemAt.setText(context.getString(R.string.app_list_tab_system_app));
            }
            // Tabs are added unselected so the selection can be set once, after the loop.
            tabLayout.addTab(itemAt, false);
        }
        if (intCount > 0) {
            int lastItem = tabLayout.getTabCount() - 1;
            // Clamps the pager page to the last tab: page 3 with two tabs gives index 1.
            int min = Math.min(((ViewPager2) this.extra).getCurrentItem(), lastItem);
            // The tab is selected only when it differs from the current selection, so a matching
            // tab is not selected again.
            if (min != tabLayout.getSelectedTabPosition()) {
                TabItem selected = null;
                if (min >= 0 && min < tabLayout.getTabCount()) {
                    selected = (TabItem) tabLayout.tabs.get(min);
                }
                tabLayout.selectTab(selected, true);
            }
        }
    }

    public void setPosition(int index, int offset) {
        // A negative index is reported through Checks.require with the index in the message.
        if (!(index >= 0.0f)) {
            Checks.require("Index should be non-negative (" + index + ")");
        }
        ((Indicator) this.target).setCurrent(index);
        ScrollState state = (ScrollState) this.value;
        // The window is recomputed only when the index changes: the index is rounded down to a
        // multiple of 30, and the range runs from 100 below that start, floored at 0, to 130 above
        // it. Index 75 gives start 60 and 0..190; index 250 gives start 240 and 140..370.
        if (index != state.index) {
            state.index = index;
            int start = (index / 30) * 30;
            Range range = u6e5u6e1u6ecu6e5.ۦۘۥ(Math.max(start - 100, 0), start + 130);
            state.range.setValue(range);
        }
        ((Indicator) this.extra).setCurrent(offset);
    }
}
