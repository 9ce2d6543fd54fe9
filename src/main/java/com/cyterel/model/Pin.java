/*
 * Holds one latitude and longitude pair, read from and written to JSON under the keys lat and
 * long; unknown JSON keys are skipped.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Pin implements Parcelable {

  @JsonCreator
  public static Pin create(
      @JsonProperty("lat") double latitude,
      @JsonProperty("long") double longitude) {
    return new AutoParcel_Pin(latitude, longitude);
  }

  @JsonProperty("lat")
  public abstract double latitude();
  @JsonProperty("long")
  public abstract double longitude();
}
