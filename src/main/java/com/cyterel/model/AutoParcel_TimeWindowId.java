/*
 * Wraps a single non-null string as a typed identifier. Equality is on that string, and Parcel
 * support writes and reads just that one value.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_TimeWindowId extends TimeWindowId {

  public static final Parcelable.Creator<AutoParcel_TimeWindowId> CREATOR = new Parcelable.Creator<AutoParcel_TimeWindowId>() {

    @Override
    public AutoParcel_TimeWindowId createFromParcel(Parcel in) {
      return new AutoParcel_TimeWindowId(in);
    }

    @Override
    public AutoParcel_TimeWindowId[] newArray(int size) {
      return new AutoParcel_TimeWindowId[size];
    }

  };

  private static final ClassLoader CL = AutoParcel_TimeWindowId.class.getClassLoader();

  private final String string;

  /**
   * Rejecting null here is what lets equals and hashCode call string methods without guards.
   */
  AutoParcel_TimeWindowId(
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
    if (o instanceof TimeWindowId) {
      TimeWindowId that = (TimeWindowId) o;
      return (this.string.equals(that.string()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For the string "a", whose hash is 97, h becomes 1000003 XOR 97, which is 999970.
    int h = 1;
    h *= 1000003;
    h ^= string.hashCode();
    return h;
  }

  /**
   * Reads back the single value writeToParcel wrote; a null there makes the constructor throw.
   */
  private AutoParcel_TimeWindowId(Parcel in) {
    this(
        (String) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(string);
  }

}
