/*
 * Holds an item identifier as one required string, using that string alone for equality and
 * hashing, and flattens it into an Android Parcel as that single value.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_ItemUid extends ItemUid {
  private static final ClassLoader CL = AutoParcel_ItemUid.class.getClassLoader();

  private final String string;

  AutoParcel_ItemUid(
      String string) {
    // The Parcel constructor delegates here, so a parcel carrying null is refused too.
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
    // Compares through string(), so any ItemUid implementation with an equal string equals this
    // one.
    if (o instanceof ItemUid) {
      ItemUid that = (ItemUid) o;
      return (this.string.equals(that.string()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // For the string "a", XORing hash 97 into 1000003 gives 999970.
    h *= 1000003;
    h ^= this.string.hashCode();
    return h;
  }

  @SuppressWarnings("all")
  public static final Parcelable.Creator<AutoParcel_ItemUid> CREATOR
      = new Parcelable.Creator<AutoParcel_ItemUid>() {
          @Override
          public AutoParcel_ItemUid createFromParcel(Parcel in) {
            return new AutoParcel_ItemUid(in);
          }

          @Override
          public AutoParcel_ItemUid[] newArray(int size) {
            return new AutoParcel_ItemUid[size];
          }
      };

  @SuppressWarnings("all")
  private AutoParcel_ItemUid(Parcel in) {
      this((java.lang.String) in.readValue(CL));
  }

  @Override
  @SuppressWarnings("all")
  public void writeToParcel(Parcel dest, int flags) {
      // Writes one value only, which the Parcel constructor reads back as a String.
      dest.writeValue(string);
  }

  @Override
  @SuppressWarnings("all")
  public int describeContents() {
      return 0;
  }

}
