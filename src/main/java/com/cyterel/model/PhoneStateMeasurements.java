/*
 * Groups a list of phone state measurements with a model version, for JSON and parceling.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class PhoneStateMeasurements implements Parcelable {
  @JsonProperty("measurements") public abstract List<PhoneStateMeasurement> measurements();
  @JsonProperty("model_version") public abstract int modelVersion();
  /**
   * create always stamps this value and does not read a model_version key from incoming JSON, so a
   * decoded object reports 1.
   */
  static final int MODEL_VERSION = 1;

  @JsonCreator
  public static PhoneStateMeasurements create(
      @JsonProperty("measurements") List<PhoneStateMeasurement> measurements) {
    return new AutoParcel_PhoneStateMeasurements(MODEL_VERSION, measurements);
  }
}
