/*
 * Wraps one required string as a LocalTime value. Equals and hashCode depend only on that string,
 * and it passes through an Android Parcel as one written value.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_LocalTime extends LocalTime {
  private static final ClassLoader CL = AutoParcel_LocalTime.class.getClassLoader();

  private final String string;

  AutoParcel_LocalTime(
      String string) {
    // A null argument fails immediately, including when it comes from the Parcel constructor,
    // which delegates here.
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
    if (o instanceof LocalTime) {
      LocalTime that = (LocalTime) o;
      // Any LocalTime subtype with an equal string() counts as equal, not only this class.
      return (this.string.equals(that.string()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // From 1 the multiply gives 1000003; for the string "a" (hash 97), the XOR then produces
    // 999970.
    h *= 1000003;
    h ^= this.string.hashCode();
    return h;
  }

  @SuppressWarnings("all")
  public static final Parcelable.Creator<AutoParcel_LocalTime> CREATOR
      = new Parcelable.Creator<AutoParcel_LocalTime>() {
          @Override
          public AutoParcel_LocalTime createFromParcel(Parcel in) {
            return new AutoParcel_LocalTime(in);
          }

          @Override
          public AutoParcel_LocalTime[] newArray(int size) {
            return new AutoParcel_LocalTime[size];
          }
      };

  @SuppressWarnings("all")
  private AutoParcel_LocalTime(Parcel in) {
      // Reads the one value written by writeToParcel; a non-String value in that slot fails the
      // cast.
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
