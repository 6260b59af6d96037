package app.config;

import android.os.Parcel;
import android.os.Parcelable;

/** A field picked in the dex browser. */
public final class FieldInfo implements Parcelable {
    public final boolean isStatic;
    public final String fieldName;
    public final String type;

    public FieldInfo(boolean isStatic, String fieldName, String type) {
        this.isStatic = isStatic;
        this.fieldName = fieldName;
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(fieldName);
        parcel.writeString(type);
        parcel.writeInt(isStatic ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FieldInfo> CREATOR = new MethodInfoCreator(0);
}
