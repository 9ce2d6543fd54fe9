/*
 * Abstract battery snapshot read from the JSON keys charging_state, battery_level and
 * accelerometer. create builds the concrete AutoParcel_BatteryInfo, and implementing Parcelable
 * lets it cross Android process boundaries.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class BatteryInfo implements Parcelable {

  /**
   * Jackson's entry point; battery_level is a primitive float, so it can never arrive as null.
   */
  @JsonCreator
  public static BatteryInfo create(@JsonProperty("charging_state") ChargingState chargingState,
      @JsonProperty("battery_level") float batteryLevel,
      @JsonProperty("accelerometer") AccelerometerReading accelerometer) {

    return new AutoParcel_BatteryInfo(chargingState, batteryLevel, accelerometer);
  }

  @JsonProperty("charging_state")
  public abstract ChargingState chargingState();

  @JsonProperty("battery_level")
  public abstract float batteryLevel();

  @JsonProperty("accelerometer")
  public abstract AccelerometerReading accelerometer();

}
