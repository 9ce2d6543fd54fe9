/*
 * Concrete value class behind AccelerometerReading: it holds the three floats, provides value
 * equality and hashing, and writes and reads them through a Parcel in x, y, z order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_AccelerometerReading extends AccelerometerReading {
  public static final Parcelable.Creator<AutoParcel_AccelerometerReading> CREATOR = new Parcelable.Creator<AutoParcel_AccelerometerReading>() {
    @Override
    public AutoParcel_AccelerometerReading createFromParcel(Parcel in) {
      return new AutoParcel_AccelerometerReading(in);
    }

    @Override
    public AutoParcel_AccelerometerReading[] newArray(int size) {
      return new AutoParcel_AccelerometerReading[size];
    }
  };
  /**
   * Passed to Parcel.readValue so that classes of values read back resolve with this class's
   * loader.
   */
  private static final ClassLoader CL = AutoParcel_AccelerometerReading.class.getClassLoader();

  private final float x;
  private final float y;
  private final float z;

  AutoParcel_AccelerometerReading(
      float x,
      float y,
      float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @JsonProperty("x")
  @Override
  public float x() {
    return x;
  }

  @JsonProperty("y")
  @Override
  public float y() {
    return y;
  }

  @JsonProperty("z")
  @Override
  public float z() {
    return z;
  }

  @Override
  public String toString() {
    return "AccelerometerReading{"
        + "x=" + x + ", "
        + "y=" + y + ", "
        + "z=" + z
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccelerometerReading) {
      AccelerometerReading that = (AccelerometerReading) o;
      // Compares bit patterns rather than using ==, so NaN equals NaN while 0.0f and -0.0f differ.
      // Any AccelerometerReading with the same bits is equal, whatever its concrete class.
      return (Float.floatToIntBits(this.x) == Float.floatToIntBits(that.x()))
          && (Float.floatToIntBits(this.y) == Float.floatToIntBits(that.y()))
          && (Float.floatToIntBits(this.z) == Float.floatToIntBits(that.z()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes in each field in turn: multiply by 1000003, then XOR its bits. Equal readings hash
    // alike, and swapping two field values changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= Float.floatToIntBits(x);
    h *= 1000003;
    h ^= Float.floatToIntBits(y);
    h *= 1000003;
    h ^= Float.floatToIntBits(z);
    return h;
  }

  /**
   * readValue returns boxed Float objects, which the casts unbox. The order must match
   * writeToParcel.
   */
  private AutoParcel_AccelerometerReading(Parcel in) {
    this(
        (float) in.readValue(CL),
        (float) in.readValue(CL),
        (float) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(x());
    dest.writeValue(y());
    dest.writeValue(z());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
