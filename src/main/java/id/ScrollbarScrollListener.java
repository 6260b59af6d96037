/*
 * Updates scrollbar state on each RecyclerView scroll for one of two controller kinds chosen by
 * type: 0 casts the target to ScrollbarController, and any other value casts it to
 * VerticalScrollbarController. Both paths read the controller's cached viewport extents and
 * minimum-size threshold, and take ranges from the controller's RecyclerView. They decide per axis
 * whether a bar shows, write thumb offset and length back into the controller, then move its
 * scroll state to 1 while a bar shows or back to 0 when none does. Case 0 gives the vertical bar a
 * fixed-length thumb; the default case sizes both thumbs in proportion to the viewport.
 */
package id;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import j5.VerticalScrollbarController;
import j5.ScrollbarBase;
import j5.RecyclerScrollListener;

public final class ScrollbarScrollListener extends RecyclerScrollListener {
    public final int type;
    public final ScrollbarBase scrollbar;

    public ScrollbarScrollListener(ScrollbarBase scrollbar, int type) {
        super();
        this.type = type;
        this.scrollbar = scrollbar;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (type) {
            case 0: {
                ScrollbarController scrollController = (ScrollbarController) this.scrollbar;

                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                int threshold = scrollController.scrollThreshold;
                int verticalRange = scrollController.recyclerView.computeVerticalScrollRange();

                // A bar shows only when the content is longer than the viewport and the viewport
                // is at least the threshold. This also makes verticalRange - extent positive
                // before it is used as a divisor below.
                scrollController.verticalVisible = verticalRange - scrollController.verticalExtent > 0 && scrollController.verticalExtent >= threshold;
                int horizontalRange = scrollController.recyclerView.computeHorizontalScrollRange();

                scrollController.horizontalVisible = horizontalRange - scrollController.horizontalExtent > 0 && scrollController.horizontalExtent >= threshold;
                int extent = 0;
                boolean condition = scrollController.verticalVisible;
                if (condition || scrollController.horizontalVisible) {
                    if (condition) {
                        extent = scrollController.verticalExtent;

                        // Fixed 50dp thumb for the vertical bar.
                        scrollController.verticalThumbLength = (int) TypedValue.applyDimension(1, 50.0F, Resources.getSystem().getDisplayMetrics());
                        // The offset is the thumb's centre. It runs from half a thumb at the top
                        // to extent minus half a thumb when offsetY reaches its maximum, range
                        // minus extent. Example: extent 1000, thumb 150, range 3000 and offsetY
                        // 1000 give 75 + 850 * 1000 / 2000 = 500.
                        scrollController.verticalThumbOffset = scrollController.verticalThumbLength / 2 + (extent - scrollController.verticalThumbLength) * offsetY / (verticalRange - extent);
                    }

                    if (scrollController.horizontalVisible) {
                        extent = scrollController.horizontalExtent;
                        // The horizontal thumb centre is proportional, (extent / 2 + offsetX)
                        // scaled by extent / range. Example: extent 400, range 1600 and offsetX 0
                        // give 200 * 400 / 1600 = 50, and the length below is min(400, 160000 /
                        // 1600) = 100.
                        scrollController.horizontalThumbOffset = (int) (((float) extent / 2.0F + (float) offsetX) * (float) extent / (float) horizontalRange);
                        scrollController.horizontalThumbLength = Math.min(extent, extent * extent / horizontalRange);
                    }

                    // Only states 0 and 1 are moved to 1; scrolling leaves any other state the
                    // controller is in untouched.
                    if (scrollController.scrollState == 0 || scrollController.scrollState == 1) {
                        scrollController.setScrollState(1);
                    }
                } else if (scrollController.scrollState != 0) {
                    // Neither axis can scroll, so the controller drops back to state 0 unless it
                    // is already there.
                    scrollController.setScrollState(0);
                }
                break;
            }
            default: {
                VerticalScrollbarController verticalController = (VerticalScrollbarController) this.scrollbar;

                int scrollX = recyclerView.computeHorizontalScrollOffset();
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int minExtent = verticalController.scrollThreshold;
                int verticalRange = verticalController.recyclerView.computeVerticalScrollRange();
                int verticalExtent = verticalController.verticalExtent;
                verticalController.verticalVisible = verticalRange - verticalExtent > 0 && verticalExtent >= minExtent;
                int horizontalRange = verticalController.recyclerView.computeHorizontalScrollRange();
                int horizontalExtent = verticalController.horizontalExtent;
                boolean showHorizontal = horizontalRange - horizontalExtent > 0 && horizontalExtent >= minExtent;

                verticalController.horizontalVisible = showHorizontal;
                boolean showVertical = verticalController.verticalVisible;
                if (showVertical || showHorizontal) {
                    if (showVertical) {
                        // This follows the same proportional rule as the horizontal thumb: centre
                        // and length both scale with extent / range. A viewport showing a quarter
                        // of the content gets a thumb a quarter of its height.
                        verticalController.verticalThumbOffset = (int) (((float) verticalExtent / 2.0F + (float) scrollY) * (float) verticalExtent / (float) verticalRange);
                        verticalController.verticalThumbLength = Math.min(verticalExtent, verticalExtent * verticalExtent / verticalRange);
                    }

                    if (verticalController.horizontalVisible) {
                        verticalController.horizontalThumbOffset = (int) (((float) horizontalExtent / 2.0F + (float) scrollX) * (float) horizontalExtent / (float) horizontalRange);
                        verticalController.horizontalThumbLength = Math.min(horizontalExtent, horizontalExtent * horizontalExtent / horizontalRange);
                    }

                    if (verticalController.scrollState == 0 || verticalController.scrollState == 1) {
                        verticalController.setScrollState(1);
                    }
                } else if (verticalController.scrollState != 0) {
                    verticalController.setScrollState(0);
                }
            }
        }
    }
}
