/*
 * Holds a single required string identifying a check-in, with equality, hashing and Parcel
 * transfer all based on that string.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_CheckinUid extends CheckinUid {
  public static final Parcelable.Creator<AutoParcel_CheckinUid> CREATOR = new Parcelable.Creator<AutoParcel_CheckinUid>() {
    @Override
    public AutoParcel_CheckinUid createFromParcel(Parcel in) {
      return new AutoParcel_CheckinUid(in);
    }

    @Override
    public AutoParcel_CheckinUid[] newArray(int size) {
      return new AutoParcel_CheckinUid[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_CheckinUid.class.getClassLoader();

  private final String string;

  AutoParcel_CheckinUid(
      String string) {
    // A null string throws here, including when rebuilding from a Parcel.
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
    if (o instanceof CheckinUid) {
      CheckinUid that = (CheckinUid) o;
      // Matches any CheckinUid with an equal string. No toString override is present, so the
      // inherited one is used.
      return this.string.equals(that.string());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For the string "a", the hash is 1000003 ^ 97.
    int h = 1;
    h *= 1000003;
    h ^= string.hashCode();
    return h;
  }

  private AutoParcel_CheckinUid(Parcel in) {
    this(
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(string());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
