package v8;

import android.os.Parcelable;

/** The nested parcelable a FallbackParcel carries. */
public interface ParcelPayload extends Parcelable {
}
