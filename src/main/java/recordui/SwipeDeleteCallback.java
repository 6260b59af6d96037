/*
 * Lets list rows be swiped right to remove a record. While a row moves, it paints a light gray
 * strip, the activity's delete icon and a tip text behind it. When the swipe completes, it
 * launches view-model task 0 for the holder's stored value. Moves are refused. The paint, font
 * metrics and background are kept in fields and reused on every frame.
 */
package recordui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.galriZo.feature.record.ui.RecordActivity;
import me.galrizo.lite.R;

import recordlist.RecordViewHolder;

import record.RecordViewModel;
import recordviewmodel.RecordDetailViewModelTask;

public final class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    public final RecordActivity activity;
    /**
     * getFontMetrics fills this one object on each frame, so drawing allocates no new metrics.
     */
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final ColorDrawable background = new ColorDrawable(Color.LTGRAY);

    public final String deleteTip;

    public final Paint textPaint;

    // Swipe to the right only, no dragging
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return 2056;
    }

    public SwipeDeleteCallback(RecordActivity activity) {
        this.activity = activity;
        this.deleteTip = activity.getString(R.string.record_item_swipe_delete_tip);
        // Anti-aliased black paint whose text size is set on each frame from the row height, not
        // here.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        this.textPaint = paint;
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int iconTop;
        int iconBottom;
        int iconLeft;
        int iconRight;
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        // The vertical gap that centres the icon also serves as its left inset; a 120 px row and a
        // 48 px icon give 36.
        int iconMargin = (itemView.getHeight() - this.activity.deleteIcon.getValue().getIntrinsicHeight()) / 2;
        int itemTop = itemView.getTop();
        int itemBottom = itemView.getBottom();
        // Only a rightward offset reveals the strip; at dX 0 or a leftward offset every bound is
        // zeroed.
        if (dX > 0) {
            // The strip grows with the swipe; at dX 90 it spans from the row's left edge to 90 px
            // past it.
            this.background.setBounds(itemView.getLeft(), itemTop, itemView.getLeft() + ((int) dX), itemBottom);
            iconLeft = itemView.getLeft() + iconMargin;
            iconRight = iconLeft + this.activity.deleteIcon.getValue().getIntrinsicWidth();
            // This equals iconMargin plus the row top, so a top of 300 with a margin of 36 gives
            // 336.
            iconTop = (((itemView.getHeight() - this.activity.deleteIcon.getValue().getIntrinsicHeight()) / 2) + itemView.getTop());
            iconBottom = iconTop + this.activity.deleteIcon.getValue().getIntrinsicHeight();
        } else {
            // Both drawables are still drawn below, so zero bounds make them paint nothing.
            this.background.setBounds(0, 0, 0, 0);
            iconTop = 0;
            iconBottom = 0;
            iconLeft = 0;
            iconRight = 0;
        }
        this.background.draw(c);
        // The icon comes from the activity, so its bounds are set again on every frame.
        this.activity.deleteIcon.getValue().setBounds(iconLeft, iconTop, iconRight, iconBottom);
        this.activity.deleteIcon.getValue().draw(c);
        // A nonzero right edge means the rightward branch ran, so the tip appears only while the
        // strip shows.
        if (iconRight != 0) {
            // Text size is a third of the row height, for example 40 px for a 120 px row.
            float textHeight = itemView.getHeight() / 3.0f;
            this.textPaint.setTextSize(textHeight);
            this.textPaint.getFontMetrics(this.fontMetrics);
            // This is 1.5 times (descent − ascent) − (bottom − top), so it is zero or negative
            // when top and bottom lie outside ascent and descent, which moves the baseline up.
            float delta = 1.5f * ((this.fontMetrics.descent - this.fontMetrics.ascent) - this.fontMetrics.bottom + this.fontMetrics.top);
            // getHeight() / 2 is integer division, so a top of 300 and a height of 121 give 360.
            float rowCenterY = itemView.getTop() + itemView.getHeight() / 2;
            float baseY = rowCenterY + (this.fontMetrics.descent - this.fontMetrics.ascent) / 2 + delta;
            // The text starts at the icon's right edge with no extra gap.
            float baseX = (float) iconRight;
            c.drawText(this.deleteTip, baseX, baseY, this.textPaint);
        }

    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Returning false means a drag never reorders rows.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The holder's nullable position value is passed as the record id; if it is null, the
        // swipe launches nothing.
        Number recordId = ((RecordViewHolder) viewHolder).position;
        if (recordId != null) {
            int idInt = recordId.intValue();
            RecordViewModel recordViewModel = this.activity.getRecordViewModel();
            CoroutineScope scope = ViewModelKt.getViewModelScope(recordViewModel);
            // Task 0 removes the swiped record
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecordDetailViewModelTask(recordViewModel, idInt, null, 0));
        }

    }
}
