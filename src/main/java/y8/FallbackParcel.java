package y8;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.MethodInfoCreator;
import v8.ParcelPayload;

/** An int and a nested parcelable, read by MethodInfoCreator's default type. */
public final class FallbackParcel implements Parcelable {
    public int value;
    public ParcelPayload payload;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(value);
        parcel.writeParcelable(payload, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FallbackParcel> CREATOR = new MethodInfoCreator(6);
}
