package recordui;

import android.content.Intent;

import androidx.lifecycle.u6e6u6d8u6da;

import functions.Callback;

import recordmodel.RecordItem;

import me.galriZo.feature.record.ui.RecordActivity;
import me.galriZo.feature.record.ui.RecordDetailActivity;

import coroutines.CoroutineBuildersKt;
import coroutines.CoroutineDispatchers;

import common.UnitResult;

import record.RecordDetailViewModel;
import recordviewmodel.RecordDetailViewModelTask;

import dispatchers.CoroutineContextHolder;
import dispatchers.DispatcherHolder;

import scopes.ViewModelScope;

public final class RecordItemActionHandler implements Callback {

    public final int action;
    public final RecordActivity activity;

    // action 0: open details, 2: delete, otherwise: hand the item to the activity
    @Override
    public final Object invoke(Object o) {
        int action = this.action;
        UnitResult unit = UnitResult.INSTANCE;
        RecordItem item = (RecordItem) o;
        switch (action) {
            // Opening an item also starts task 1 on the record, but only when the item is not yet
            // flagged. The detail screen opens either way.
            case 0: {
                int classInit = RecordActivity.classInit;
                int recordId = item.id;
                if (!item.flagged) {
                    RecordDetailViewModel recordViewModel = this.activity.getRecordViewModel();
                    ViewModelScope scope = u6e6u6d8u6da.ۦۖۦ(recordViewModel);
                    DispatcherHolder dispatcher = CoroutineDispatchers.defaultDispatcher;
                    CoroutineBuildersKt.launch(scope, CoroutineContextHolder.context, 0,
                            new RecordDetailViewModelTask(recordViewModel, recordId, null, 1), 2);
                }

                String packageName = item.packageName;
                Intent intent = new Intent(this.activity, RecordDetailActivity.class);
                intent.putExtra("PACKAGE_NAME", packageName);
                // PACKAGE_NAME and RECORD_ID are the extra keys read on the detail screen.
                // Renaming them here requires the same change on that screen.
                intent.putExtra("RECORD_ID", recordId);
                this.activity.startActivity(intent);
                return unit;
            }
            // Action 1 behaves the same as the default case: both pass the item to
            // handleRecordItem.
            case 1: {
                int classInit = RecordActivity.classInit;
                this.activity.handleRecordItem(item);
                return unit;
            }
            // Task 0 deletes the record. It is the same task that the swipe callback launches, so
            // tapping delete and swiping do the same thing.
            case 2: {
                int classInit = RecordActivity.classInit;
                RecordDetailViewModel recordViewModel = this.activity.getRecordViewModel();
                int recordId = item.id;
                ViewModelScope scope = u6e6u6d8u6da.ۦۖۦ(recordViewModel);
                DispatcherHolder dispatcher = CoroutineDispatchers.defaultDispatcher;
                CoroutineBuildersKt.launch(scope, CoroutineContextHolder.context, 0,
                        new RecordDetailViewModelTask(recordViewModel, recordId, null, 0), 2);
                return unit;
            }
            default: {
                int classInit = RecordActivity.classInit;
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
