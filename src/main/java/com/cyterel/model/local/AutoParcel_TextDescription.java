/*
 * Implements TextDescription as an immutable parcelable holder of one string that must not be
 * null; equality and hash follow that string.
 */
package com.cyterel.model.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated-style value class of TextDescription: one required string.
 */
final class AutoParcel_TextDescription extends TextDescription {
  public static final Parcelable.Creator<AutoParcel_TextDescription> CREATOR = new Parcelable.Creator<AutoParcel_TextDescription>() {
    @Override
    public AutoParcel_TextDescription createFromParcel(Parcel in) {
      return new AutoParcel_TextDescription(in);
    }

    @Override
    public AutoParcel_TextDescription[] newArray(int size) {
      return new AutoParcel_TextDescription[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_TextDescription.class.getClassLoader();

  private final String string;

  AutoParcel_TextDescription(
      String string) {
    // Also reached when a parcel yields null, so a bad parcel fails here rather than later.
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
    if (o instanceof TextDescription) {
      TextDescription that = (TextDescription) o;
      return this.string.equals(that.string());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The string's hash is XORed into 1000003; for "a", whose hash is 97, that gives 999970.
    h ^= string.hashCode();
    return h;
  }

  private AutoParcel_TextDescription(Parcel in) {
    this(
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records a type tag with the string, which the private constructor's readValue
    // uses to rebuild it through CL.
    dest.writeValue(string());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
