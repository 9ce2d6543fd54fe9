/*
 * Wraps one non-null string as a FieldId value, with equality and hashing based only on that
 * string, and moves it through an Android Parcel as that single value.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_FieldId extends FieldId {
  private static final ClassLoader CL = AutoParcel_FieldId.class.getClassLoader();

  private final String string;

  AutoParcel_FieldId(
      String string) {
    // The Parcel constructor delegates here, so this null check also applies to data read back
    // from a parcel.
    if (string == null) {
      throw new NullPointerException("Null string");
    }
    this.string = string;
  }

  @Override
  public String string() {
    return string;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FieldId) {
      FieldId that = (FieldId) o;
      // Any FieldId subtype is equal when its string() matches, not just this class.
      return (this.string.equals(that.string()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Starting from 1, the multiply gives 1000003; for the string "a" (hash 97), the XOR then
    // yields 999970.
    h *= 1000003;
    h ^= this.string.hashCode();
    return h;
  }

  @SuppressWarnings("all")
  public static final Parcelable.Creator<AutoParcel_FieldId> CREATOR
      = new Parcelable.Creator<AutoParcel_FieldId>() {
          @Override
          public AutoParcel_FieldId createFromParcel(Parcel in) {
            return new AutoParcel_FieldId(in);
          }

          @Override
          public AutoParcel_FieldId[] newArray(int size) {
            return new AutoParcel_FieldId[size];
          }
      };

  @SuppressWarnings("all")
  private AutoParcel_FieldId(Parcel in) {
      this((java.lang.String) in.readValue(CL));
  }

  @Override
  @SuppressWarnings("all")
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(string);
  }

  @Override
  @SuppressWarnings("all")
  public int describeContents() {
      return 0;
  }

}
