/*
 * A Parcelable method description. writeToParcel writes the name, the class, the parameter list as
 * a string list, then the return type. MethodInfoCreator built with kind 2 rebuilds it, so reading
 * must keep that order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.MethodInfoCreator;

import java.util.List;

/**
 * A method of a class in the dex browser; handed back to ConfigActivity as the "methodInfo" extra.
 * Parameter and return types are Java type names.
 */
public final class MethodInfo implements Parcelable {
    public final String methodName;
    public final String className;
    public final List<String> paramTypes;
    public final String returnType;

    public MethodInfo(String methodName, String className, List<String> paramTypes, String returnType) {
        this.methodName = methodName;
        this.className = className;
        // The caller's list is kept as given, not copied, so later changes to it show here.
        this.paramTypes = paramTypes;
        this.returnType = returnType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(methodName);
        dest.writeString(className);
        dest.writeStringList(paramTypes);
        dest.writeString(returnType);
    }

    public static final Creator<MethodInfo> CREATOR = new MethodInfoCreator(2);
}
