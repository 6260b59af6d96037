/*
 * Takes a RecordItem and acts on it according to an action code fixed at construction. It can open
 * the detail screen, launch a RecordDetailViewModelTask on the item's id, or hand the item back to
 * the activity. Tasks run as coroutines on the IO dispatcher in the RecordViewModel's scope, while
 * activity calls happen on the calling thread. Every branch returns Unit.
 */
package recordui;

import android.content.Intent;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import model.RecordItem;

import me.galriZo.feature.record.ui.RecordActivity;
import me.galriZo.feature.record.ui.RecordDetailActivity;

import record.RecordViewModel;
import recordviewmodel.RecordDetailViewModelTask;

public final class RecordItemActionHandler implements Function1<Object, Object> {

    public final int action;
    public final RecordActivity activity;

    // action 0: open details, 2: delete, otherwise: hand the item to the activity
    @Override
    public final Object invoke(Object o) {
        // Unit is the result of each branch, because Function1 must return an Object.
        Unit unit = Unit.INSTANCE;
        // The argument must be a RecordItem; any other type fails here with ClassCastException.
        RecordItem item = (RecordItem) o;
        switch (this.action) {
            case 0: {
                int recordId = item.id;
                // Task 1 is launched only for unread items; items already read go straight to the
                // detail screen.
                if (!item.isRead) {
                    RecordViewModel recordViewModel = this.activity.getRecordViewModel();
                    CoroutineScope scope = ViewModelKt.getViewModelScope(recordViewModel);
                    // launch returns at once, so the detail screen starts without waiting for this
                    // task to finish.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecordDetailViewModelTask(recordViewModel, recordId, null, 1));
                }

                String packageName = item.packageName;
                Intent intent = new Intent(this.activity, RecordDetailActivity.class);
                // The extras use the fixed keys "PACKAGE_NAME" and "RECORD_ID", and the id is
                // stored as an int, so any reader must use the same keys and type.
                intent.putExtra("PACKAGE_NAME", packageName);
                intent.putExtra("RECORD_ID", recordId);
                this.activity.startActivity(intent);
                return unit;
            }
            // Case 1 and the default branch do the same thing, so every code other than 0 and 2
            // ends in handleRecordItem.
            case 1: {
                this.activity.handleRecordItem(item);
                return unit;
            }
            // Code 2 launches task 0 on the item's id, the same task a swipe starts in
            // SwipeDeleteCallback, and it opens no screen.
            case 2: {
                RecordViewModel recordViewModel = this.activity.getRecordViewModel();
                int recordId = item.id;
                CoroutineScope scope = ViewModelKt.getViewModelScope(recordViewModel);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecordDetailViewModelTask(recordViewModel, recordId, null, 0));
                return unit;
            }
            default: {
                this.activity.handleRecordItem(item);
                return unit;
            }
        }
    }

    public RecordItemActionHandler(RecordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
