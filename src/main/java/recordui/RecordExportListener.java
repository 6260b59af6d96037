package recordui;

import android.net.Uri;

import androidx.lifecycle.u6e6u6d6u6d7;
import androidx.lifecycle.u6e6u6d8u6da;

import jobs.SaveRecordJob;

import callbacks.ExportCallback;

import results.ResultCallback;

import id.DialogListener;

import me.galriZo.feature.record.ui.RecordActivity;
import me.galrizo.lite.R;

import coroutines.CoroutineBuildersKt;
import coroutines.CoroutineDispatchers;

import dispatchers.CoroutineContextHolder;
import dispatchers.DispatcherHolder;

public final class RecordExportListener implements ResultCallback, ExportCallback {

    public final RecordActivity activity;

    @Override
    public void onResult(Object result) {
        // A null Uri means no destination was chosen, and then nothing is saved.
        Uri uri = (Uri) result;
        int classInit = RecordActivity.classInit;
        if (uri != null) {
            // The dialog is handed to the save job. It stays visible while the job runs.
            DialogListener dialog = new DialogListener(this.activity, this.activity.getString(R.string.record_loading_saving_marked_record));
            dialog.show();
            // The job is launched in a scope taken from the activity, so it is tied to that
            // activity's lifecycle.
            u6e6u6d6u6d7 scope = u6e6u6d8u6da.ۦۖ۠(this.activity);
            DispatcherHolder dispatcher = CoroutineDispatchers.defaultDispatcher;
            CoroutineBuildersKt.launch(scope, CoroutineContextHolder.context, 0, new SaveRecordJob(this.activity, uri, dialog, null, 8), 2);
        }

    }

    @Override
    public void onCancel() {
        RecordActivity.cancelExport(this.activity);
    }

    public RecordExportListener(RecordActivity activity) {
        this.activity = activity;
    }
}
