/*
 * Represents a language code as a single mandatory string, with equality and hashing taken from
 * that string alone and Parcel support carrying just that value.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_LangCode extends LangCode {
  private static final ClassLoader CL = AutoParcel_LangCode.class.getClassLoader();

  private final String string;

  AutoParcel_LangCode(
      String string) {
    // Applies to every construction path, since the Parcel constructor delegates to this one.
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
    // Matches any LangCode whose string() is equal, whatever its concrete class.
    if (o instanceof LangCode) {
      LangCode that = (LangCode) o;
      return (this.string.equals(that.string()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The multiply turns the starting 1 into 1000003; XORing in the hash of "a" (97) gives 999970.
    h *= 1000003;
    h ^= this.string.hashCode();
    return h;
  }

  @SuppressWarnings("all")
  public static final Parcelable.Creator<AutoParcel_LangCode> CREATOR
      = new Parcelable.Creator<AutoParcel_LangCode>() {
          @Override
          public AutoParcel_LangCode createFromParcel(Parcel in) {
            return new AutoParcel_LangCode(in);
          }

          @Override
          public AutoParcel_LangCode[] newArray(int size) {
            return new AutoParcel_LangCode[size];
          }
      };

  @SuppressWarnings("all")
  private AutoParcel_LangCode(Parcel in) {
      // Reads back the single value and goes through the checking constructor, so a null in the
      // parcel throws NullPointerException.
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
