package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A text, a list of texts, a text and a flag. */
public final class ListFlagParcel implements Parcelable {
    public final String first;
    public final ArrayList<String> list;
    public final String second;
    public final boolean flag;

    public ListFlagParcel(String first, ArrayList<String> list, String second, boolean flag) {
        this.first = first;
        this.list = list;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(first);
        parcel.writeStringList(list);
        parcel.writeString(second);
        parcel.writeInt(flag ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ListFlagParcel> CREATOR = new MethodInfoCreator(3);
}
