/*
 * Ties each error kind to an Android string resource id, which is kept in the stringRes field of
 * each constant.
 */
package app.model;

import me.galrizo.lite.R;

public enum ErrorType {
    Class(R.string.record_error_class),
    Method(R.string.record_error_method),
    Field(R.string.record_error_field),
    Other(R.string.record_error_other);
    
    public final int stringRes;

    ErrorType(int i) {
        this.stringRes = i;
    }
}
