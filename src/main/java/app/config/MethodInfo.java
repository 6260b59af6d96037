package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A method picked in the dex browser. */
public final class MethodInfo implements Parcelable {
    public final String methodName;
    public final String className;
    public final ArrayList<String> paramTypes;
    public final String returnType;

    public MethodInfo(String methodName, String className, ArrayList<String> paramTypes, String returnType) {
        this.methodName = methodName;
        this.className = className;
        this.paramTypes = paramTypes;
        this.returnType = returnType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(methodName);
        parcel.writeString(className);
        parcel.writeStringList(paramTypes);
        parcel.writeString(returnType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MethodInfo> CREATOR = new MethodInfoCreator(2);
}
