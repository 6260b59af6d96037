package settings.handlers;

import android.net.Uri;

import app.hook2.ExtensionSettings;

import sb.u6e6u6d7u6e5;

import gc.u6e6u6d6u6eb;

public final class StoragePermissionAction implements u6e6u6d6u6eb {
    public final int id;
    public final PackageFilterSink sink;

    public StoragePermissionAction(PackageFilterSink packageFilterSink, int i) {
        this.id = i;
        this.sink = packageFilterSink;
    }

    @Override
    public final Object invoke() {
        // Zero builds settings from the sink, one requests tree access to the Android/data
        // directory on primary storage, and any other id requests the legacy read and write
        // storage permissions.
        switch (this.id) {
            case 0:
                return new ExtensionSettings(this.sink.ۦۘۤ());
            case 1:
                this.sink.permissionService.ۦۖ۫(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                return u6e6u6d7u6e5.ۦۖ۫;
            default:
                n3.u6e5u6e1u6ecu6e5.ۦۖۦ(this.sink.ۦۘ۬(),
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return u6e6u6d7u6e5.ۦۖ۫;
        }
    }
}
