/*
 * Runs one of three storage-related actions for a PackageFilterSink, picked by the id given at
 * construction.
 */
package settings.handlers;

import android.net.Uri;

import app.hook2.ExtensionSettings;

import androidx.core.app.ActivityCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoragePermissionAction implements Function0 {
    public final int id;
    public final PackageFilterSink sink;

    public StoragePermissionAction(PackageFilterSink packageFilterSink, int i) {
        this.id = i;
        this.sink = packageFilterSink;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Id 0 returns a new ExtensionSettings built on the sink's context instead of
                // Unit.
                return new ExtensionSettings(this.sink.requireContext());
            case 1:
                // Id 1 launches the sink's permissionService with a fixed document-tree URI from
                // the external storage provider.
                this.sink.permissionService.launch(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                return Unit.INSTANCE;
            default:
                // Any other id requests both legacy external storage permissions with request code
                // 1, which the activity's permission result callback receives.
                ActivityCompat.requestPermissions(this.sink.requireActivity(),
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return Unit.INSTANCE;
        }
    }
}
