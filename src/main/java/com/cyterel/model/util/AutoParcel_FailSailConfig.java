/*
 * Concrete, immutable FailSailConfig holding its single flag, built by FailSailConfig.create and
 * exposed to Jackson through the annotated accessor. It supplies value equality, hashing and a
 * readable string, and round-trips through an Android Parcel. writeToParcel boxes the flag with
 * writeValue, and CREATOR rebuilds the object with the private Parcel constructor, which reads the
 * same value back.
 */
package com.cyterel.model.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_FailSailConfig extends FailSailConfig {

  private final boolean tasks5xx;

  AutoParcel_FailSailConfig(
      boolean tasks5xx) {
    this.tasks5xx = tasks5xx;
  }

  @JsonProperty("tasks5xx")
  @Override
  public boolean tasks5xx() {
    return tasks5xx;
  }

  @Override
  public String toString() {
    return "FailSailConfig{"
        + "tasks5xx=" + tasks5xx
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any FailSailConfig through its accessor, not only against this class.
    if (o instanceof FailSailConfig) {
      FailSailConfig that = (FailSailConfig) o;
      return (this.tasks5xx == that.tasks5xx());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For true, h becomes 1000003 ^ 1231; the 1231/1237 pair is the same one Boolean.hashCode
    // uses.
    h ^= tasks5xx ? 1231 : 1237;
    return h;
  }

  private static final ClassLoader CL = AutoParcel_FailSailConfig.class.getClassLoader();

  private AutoParcel_FailSailConfig(Parcel in) {
    this(
        ((Boolean) in.readValue(CL)).booleanValue());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(tasks5xx);
  }

  public static final Parcelable.Creator<AutoParcel_FailSailConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_FailSailConfig>() {
    @Override
    public AutoParcel_FailSailConfig createFromParcel(Parcel in) {
      return new AutoParcel_FailSailConfig(in);
    }
    @Override
    public AutoParcel_FailSailConfig[] newArray(int size) {
      return new AutoParcel_FailSailConfig[size];
    }
  };

}
