/*
 * Holds a single non-null string identifying a category, compares and hashes by that string, and
 * sends it through a Parcel as one value.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_CategoryUid extends CategoryUid {
  public static final Parcelable.Creator<AutoParcel_CategoryUid> CREATOR = new Parcelable.Creator<AutoParcel_CategoryUid>() {
    @Override
    public AutoParcel_CategoryUid createFromParcel(Parcel in) {
      return new AutoParcel_CategoryUid(in);
    }

    @Override
    public AutoParcel_CategoryUid[] newArray(int size) {
      return new AutoParcel_CategoryUid[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_CategoryUid.class.getClassLoader();

  private final String string;

  /**
   * Rejects null, so equals and hashCode can use the string directly. Rebuilding from a Parcel
   * goes through this check too.
   */
  AutoParcel_CategoryUid(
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
    if (o instanceof CategoryUid) {
      CategoryUid that = (CategoryUid) o;
      // Any CategoryUid with an equal string matches, whatever its concrete class.
      return this.string.equals(that.string());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= string.hashCode();
    return h;
  }

  /**
   * Reads the one value that writeToParcel wrote and casts it back to String.
   */
  private AutoParcel_CategoryUid(Parcel in) {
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
