/*
 * A Parcelable field description. writeToParcel writes the name, then the type, then the static
 * flag as 1 or 0. The shared MethodInfoCreator built with kind 0 rebuilds it, so reading must keep
 * that order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.MethodInfoCreator;

/**
 * A field of a class in the dex browser; handed back to ConfigActivity as the "fieldInfo" extra.
 * The type is a Java type name.
 */
public final class FieldInfo implements Parcelable {
    public final String fieldName;
    public final String type;
    public final boolean isStatic;

    public FieldInfo(String fieldName, String type, boolean isStatic) {
        this.fieldName = fieldName;
        this.type = type;
        this.isStatic = isStatic;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldName);
        dest.writeString(type);
        dest.writeInt(isStatic ? 1 : 0);
    }

    public static final Creator<FieldInfo> CREATOR = new MethodInfoCreator(0);
}
