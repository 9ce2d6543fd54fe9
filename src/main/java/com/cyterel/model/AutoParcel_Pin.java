/*
 * Parcelable, JSON-mapped latitude/longitude pair, serialized under the keys "lat" and "long".
 * Equality and hashing are based on the exact bit patterns of both doubles.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Pin extends Pin {
  private final double latitude;
  private final double longitude;

  AutoParcel_Pin(
      double latitude,
      double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @JsonProperty("lat")
  @Override
  public double latitude() {
    return this.latitude;
  }

  @JsonProperty("long")
  @Override
  public double longitude() {
    return this.longitude;
  }

  @Override
  public String toString() {
    return "Pin{"
        + "latitude=" + latitude
        + ", longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Pin) {
      Pin that = (Pin) o;
      // Comparing doubleToLongBits makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which
      // plain == would not do.
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The 64-bit pattern is folded by XOR-ing its upper half into its lower half. The compound ^=
    // keeps only the low 32 bits, so 0.0 adds 0 while -0.0 adds 0x80000000.
    h ^= (Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude);
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Pin> CREATOR
      = new Parcelable.Creator<AutoParcel_Pin>() {
    @Override
    public AutoParcel_Pin createFromParcel(Parcel in) {
      return new AutoParcel_Pin(in);
    }

    @Override
    public AutoParcel_Pin[] newArray(int size) {
      return new AutoParcel_Pin[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_Pin.class.getClassLoader();

  /**
   * Values come back as boxed Doubles and are unboxed into the primitive constructor, in the same
   * latitude-then-longitude order that writeToParcel uses.
   */
  private AutoParcel_Pin(Parcel in) {
    this(
        (Double) in.readValue(CL),
        (Double) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(this.latitude);
      dest.writeValue(this.longitude);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
