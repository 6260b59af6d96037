/*
 * Rebuilds Parcel data into one of six concrete classes, chosen by a type code fixed at
 * construction. Each code reads fields in one set order, and that order must match how the target
 * class wrote them. Any other code falls back to a FallbackParcel that holds an int and a nested
 * parcelable. newArray switches on the same code, so its arrays match the class that
 * createFromParcel returns.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.config2.AppConfig;
import app.config2.ExtensionConfigEntity;
import model.FieldInfo;
import model.MethodInfo;
import v8.ParcelPayload;
import y8.FallbackParcel;

import java.util.ArrayList;

public final class MethodInfoCreator implements Parcelable.Creator {
   /**
    * Codes 0 through 5 pick a specific class; every other value, negative ones included, takes the
    * fallback branch.
    */
   public final int type;

   public MethodInfoCreator(int type) {
      this.type = type;
   }

   public Object createFromParcel(Parcel parcel) {
      switch (this.type) {
         case 0: {
            // Parcel reads run strictly in sequence. Swapping two readString calls here would
            // silently swap the field values rather than fail.
            String first = parcel.readString();
            String second = parcel.readString();
            // Booleans travel as ints, so any nonzero value reads as true, not only 1.
            boolean flag = parcel.readInt() != 0;
            return new FieldInfo(first, second, flag);
         }
         case 1: {
            String first = parcel.readString();
            String second = parcel.readString();
            String third = parcel.readString();
            boolean flag = parcel.readInt() != 0;
            return new BoolTripleTextParcel(flag, first, second, third);
         }
         case 2: {
            String first = parcel.readString();
            String second = parcel.readString();
            // The list sits between two strings in the stream, so it must be read in exactly this
            // position.
            ArrayList<String> list = parcel.createStringArrayList();
            String third = parcel.readString();
            return new MethodInfo(first, second, list, third);
         }
         case 3: {
            String first = parcel.readString();
            ArrayList<String> list = parcel.createStringArrayList();
            String second = parcel.readString();
            boolean flag = parcel.readInt() != 0;
            return new ListFlagParcel(first, list, second, flag);
         }
         case 4: {
            String first = parcel.readString();
            String second = parcel.readString();
            String third = parcel.readString();
            String fourth = parcel.readString();
            String fifth = parcel.readString();
            boolean flag = parcel.readInt() != 0;
            int number = parcel.readInt();
            return new AppConfig(first, second, third, fourth, fifth, flag, number);
         }
         case 5: {
            // Unlike case 4, where the int comes last, this layout puts the int first.
            int number = parcel.readInt();
            String first = parcel.readString();
            String second = parcel.readString();
            String third = parcel.readString();
            boolean flag = parcel.readInt() != 0;
            return new ExtensionConfigEntity(number, first, second, third, flag);
         }
         default: {
            FallbackParcel fallback = new FallbackParcel();
            fallback.value = parcel.readInt();
            // The nested object is read with FallbackParcel's class loader so its class can be
            // resolved, then cast to ParcelPayload.
            fallback.payload = (ParcelPayload) parcel.readParcelable(FallbackParcel.class.getClassLoader());
            return fallback;
         }
      }
   }

   /**
    * Returns an empty array of the element class that createFromParcel builds for the same type
    * code.
    */
   public Object[] newArray(int size) {
      switch (this.type) {
         case 0:
            return new FieldInfo[size];
         case 1:
            return new BoolTripleTextParcel[size];
         case 2:
            return new MethodInfo[size];
         case 3:
            return new ListFlagParcel[size];
         case 4:
            return new AppConfig[size];
         case 5:
            return new ExtensionConfigEntity[size];
         default:
            return new FallbackParcel[size];
      }
   }
}
