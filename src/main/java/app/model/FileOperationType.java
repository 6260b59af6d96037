package app.model;

import me.galrizo.lite.R;

/**
 * Each constant holds the string resource for its label.
 */
public enum FileOperationType {
    Create(R.string.record_file_create),
    Delete(R.string.record_file_delete),
    Read(R.string.record_file_read),
    Write(R.string.record_file_write),
    Assets(R.string.record_file_assets);

    public final int labelRes;

    FileOperationType(int labelRes) {
        this.labelRes = labelRes;
    }
}
