package app.model;

import me.galrizo.lite.R;

/**
 * Operations that can be recorded on JSON objects and arrays; each constant carries a string
 * resource id used as its label.
 */
public enum RecordJsonOperation {
    JsonObjectPut(R.string.record_json_object_put),
    JsonObjectCreate(R.string.record_json_object_create),
    JsonArrayPut(R.string.record_json_array_put),
    JsonArrayCreate(R.string.record_json_array_create);

    public final int labelRes;

    /**
     * resId is a string resource id, and the constructor keeps it unchanged.
     */
    RecordJsonOperation(int resId) {
        this.labelRes = resId;
    }
}
