/*
 * Value type for a battery snapshot: a charging state, a level and an accelerometer reading, with
 * JSON names on the getters, value equality, and a Parcel round trip in field order. Both object
 * fields may be null, and equals, hashCode and the parcel code all allow for that.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_BatteryInfo extends BatteryInfo {
  public static final Parcelable.Creator<AutoParcel_BatteryInfo> CREATOR = new Parcelable.Creator<AutoParcel_BatteryInfo>() {
    @Override
    public AutoParcel_BatteryInfo createFromParcel(Parcel in) {
      return new AutoParcel_BatteryInfo(in);
    }

    @Override
    public AutoParcel_BatteryInfo[] newArray(int size) {
      return new AutoParcel_BatteryInfo[size];
    }
  };
  /**
   * Lets readValue locate the classes of the nested chargingState and accelerometer values.
   */
  private static final ClassLoader CL = AutoParcel_BatteryInfo.class.getClassLoader();

  private final ChargingState chargingState;
  private final float batteryLevel;
  private final AccelerometerReading accelerometer;

  AutoParcel_BatteryInfo(
      ChargingState chargingState,
      float batteryLevel,
      AccelerometerReading accelerometer) {
    this.chargingState = chargingState;
    this.batteryLevel = batteryLevel;
    this.accelerometer = accelerometer;
  }

  @JsonProperty("charging_state")
  @Override
  public ChargingState chargingState() {
    return chargingState;
  }

  @JsonProperty("battery_level")
  @Override
  public float batteryLevel() {
    return batteryLevel;
  }

  @JsonProperty("accelerometer")
  @Override
  public AccelerometerReading accelerometer() {
    return accelerometer;
  }

  @Override
  public String toString() {
    return "BatteryInfo{"
        + "chargingState=" + chargingState + ", "
        + "batteryLevel=" + batteryLevel + ", "
        + "accelerometer=" + accelerometer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BatteryInfo) {
      BatteryInfo that = (BatteryInfo) o;
      // A null field equals only null. batteryLevel compares by float bits, so two NaN levels
      // count as equal.
      return ((this.chargingState == null) ? (that.chargingState() == null) : this.chargingState.equals(that.chargingState()))
          && (Float.floatToIntBits(this.batteryLevel) == Float.floatToIntBits(that.batteryLevel()))
          && ((this.accelerometer == null) ? (that.accelerometer() == null) : this.accelerometer.equals(that.accelerometer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null field is XORed in as 0, so a null and an object whose hashCode is 0 hash alike but
    // are not equal.
    int h = 1;
    h *= 1000003;
    h ^= (chargingState == null) ? 0 : chargingState.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(batteryLevel);
    h *= 1000003;
    h ^= (accelerometer == null) ? 0 : accelerometer.hashCode();
    return h;
  }

  /**
   * Reads in the order writeToParcel writes. A null written by writeValue comes back as null, so
   * absent fields survive the round trip.
   */
  private AutoParcel_BatteryInfo(Parcel in) {
    this(
        (ChargingState) in.readValue(CL),
        (float) in.readValue(CL),
        (AccelerometerReading) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type and boxes batteryLevel as a Float, which lets
    // readValue rebuild each one.
    dest.writeValue(chargingState());
    dest.writeValue(batteryLevel());
    dest.writeValue(accelerometer());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
