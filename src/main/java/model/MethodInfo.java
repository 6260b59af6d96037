package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A method of a class in the dex browser; handed back to ConfigActivity as the "methodInfo" extra.
 * Parameter and return types are Java type names.
 */
public final class MethodInfo implements Parcelable {
    public final String methodName;
    public final List<String> paramTypes;
    public final String returnType;

    public MethodInfo(String methodName, List<String> paramTypes, String returnType) {
        this.methodName = methodName;
        this.paramTypes = paramTypes;
        this.returnType = returnType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(methodName);
        dest.writeStringList(paramTypes);
        dest.writeString(returnType);
    }

    public static final Creator<MethodInfo> CREATOR = new Creator<MethodInfo>() {
        @Override
        public MethodInfo createFromParcel(Parcel source) {
            return new MethodInfo(source.readString(), source.createStringArrayList(), source.readString());
        }

        @Override
        public MethodInfo[] newArray(int size) {
            return new MethodInfo[size];
        }
    };
}
