package app.config;

import android.os.Parcel;
import android.os.Parcelable;

/** Three texts and a flag. */
public final class BoolTripleTextParcel implements Parcelable {
    public final boolean flag;
    public final String first;
    public final String second;
    public final String third;

    public BoolTripleTextParcel(boolean flag, String first, String second, String third) {
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        parcel.writeInt(flag ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BoolTripleTextParcel> CREATOR = new MethodInfoCreator(1);
}
