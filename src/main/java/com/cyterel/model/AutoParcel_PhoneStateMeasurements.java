/*
 * Parcelable, JSON-mapped container that pairs a model version number with a non-null list of
 * phone-state measurements. writeToParcel and the Parcel constructor use the same two-value order,
 * and equals and hashCode use both values.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoParcel_PhoneStateMeasurements extends PhoneStateMeasurements {
  private final int modelVersion;
  private final List<PhoneStateMeasurement> measurements;

  /**
   * The list is kept by reference, not copied, so later changes to it show up in measurements(),
   * equals and hashCode. An empty list is allowed.
   */
  AutoParcel_PhoneStateMeasurements(
      int modelVersion,
      List<PhoneStateMeasurement> measurements) {
    this.modelVersion = modelVersion;
    if (measurements == null) {
      throw new NullPointerException("Null measurements");
    }
    this.measurements = measurements;
  }

  @JsonProperty("model_version")
  @Override
  public int modelVersion() {
    return modelVersion;
  }

  @JsonProperty("measurements")
  @Override
  public List<PhoneStateMeasurement> measurements() {
    return measurements;
  }

  @Override
  public String toString() {
    return "PhoneStateMeasurements{"
        + "modelVersion=" + modelVersion
        + ", measurements=" + measurements
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhoneStateMeasurements) {
      PhoneStateMeasurements that = (PhoneStateMeasurements) o;
      return (this.modelVersion == that.modelVersion())
           && (this.measurements.equals(that.measurements()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.modelVersion;
    h *= 1000003;
    // A list's hashCode depends on element order and on each element's hash, so the same
    // measurements in another order give a different hash.
    h ^= this.measurements.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_PhoneStateMeasurements> CREATOR
      = new Parcelable.Creator<AutoParcel_PhoneStateMeasurements>() {
    @Override
    public AutoParcel_PhoneStateMeasurements createFromParcel(Parcel in) {
      return new AutoParcel_PhoneStateMeasurements(in);
    }

    @Override
    public AutoParcel_PhoneStateMeasurements[] newArray(int size) {
      return new AutoParcel_PhoneStateMeasurements[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_PhoneStateMeasurements.class.getClassLoader();

  /**
   * The int was written as a boxed Integer and is unboxed here. The list cast is unchecked, and
   * its elements come back as whatever types readValue restores with CL.
   */
  private AutoParcel_PhoneStateMeasurements(Parcel in) {
    this(
        (Integer) in.readValue(CL),
        (List) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(this.modelVersion);
      dest.writeValue(this.measurements);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
