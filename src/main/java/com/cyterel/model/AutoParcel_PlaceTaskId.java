/*
 * Parcelable wrapper around one required string. Equality and hashing depend only on that string,
 * and the parcel layout holds a single value.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PlaceTaskId extends PlaceTaskId {

  private final String string;

  /**
   * A null string throws a NullPointerException; an empty string is accepted.
   */
  AutoParcel_PlaceTaskId(
      String string) {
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
    if (o instanceof PlaceTaskId) {
      PlaceTaskId that = (PlaceTaskId) o;
      return (this.string.equals(that.string()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, the string "a" has hash 97, so the result is 1000003 XOR 97, which is 999970.
    int h = 1;
    h *= 1000003;
    h ^= this.string.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_PlaceTaskId> CREATOR
      = new Parcelable.Creator<AutoParcel_PlaceTaskId>() {
    @Override
    public AutoParcel_PlaceTaskId createFromParcel(Parcel in) {
      return new AutoParcel_PlaceTaskId(in);
    }

    @Override
    public AutoParcel_PlaceTaskId[] newArray(int size) {
      return new AutoParcel_PlaceTaskId[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_PlaceTaskId.class.getClassLoader();

  /**
   * Reads back the single value written by writeToParcel; a null there fails the constructor's
   * check.
   */
  private AutoParcel_PlaceTaskId(Parcel in) {
    this(
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(this.string);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
