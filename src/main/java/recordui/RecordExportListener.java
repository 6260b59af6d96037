/*
 * Receives the Uri that comes back from an activity result. For a non-null Uri it shows a saving
 * dialog, then starts a SaveRecordJob on the IO dispatcher within the activity's lifecycle scope.
 * The job gets the activity, the Uri and the already shown dialog.
 */
package recordui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import app.loading.LoadingDialog;

import jobs.SaveRecordJob;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.galriZo.feature.record.ui.RecordActivity;
import me.galrizo.lite.R;

public final class RecordExportListener implements ActivityResultCallback<Uri> {

    public final RecordActivity activity;

    @Override
    public void onActivityResult(Uri uri) {
        // A null Uri means no destination came back, so no dialog is shown and no job starts.
        if (uri != null) {
            LoadingDialog dialog = new LoadingDialog(this.activity, this.activity.getString(R.string.record_loading_saving_marked_record));
            dialog.show();
            // The lifecycle scope ties the save to the activity, so the coroutine is cancelled if
            // the activity is destroyed first.
            CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
            // The dialog is shown before launch, so it is visible while the job runs off the main
            // thread.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveRecordJob(this.activity, uri, dialog, null, 8));
        }

    }

    public RecordExportListener(RecordActivity activity) {
        this.activity = activity;
    }
}
