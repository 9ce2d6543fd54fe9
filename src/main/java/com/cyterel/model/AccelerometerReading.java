/*
 * Immutable x, y, z accelerometer sample whose concrete type is AutoParcel_AccelerometerReading.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class AccelerometerReading implements Parcelable {

  @JsonProperty("x") public abstract float x();

  @JsonProperty("y") public abstract float y();

  @JsonProperty("z") public abstract float z();

  /**
   * Jackson builds instances through this factory, binding the JSON keys x, y and z to the
   * parameters.
   */
  @JsonCreator
  public static AccelerometerReading create(@JsonProperty("x") float x,
                                            @JsonProperty("y") float y,
                                            @JsonProperty("z") float z) {
    return new AutoParcel_AccelerometerReading(x, y, z);
  }
}
