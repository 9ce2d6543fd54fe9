/*
 * Pairs a place with a location measurement for JSON and parceling, built either from the two
 * values or from a check-in.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Wrapper for place and location measurement
 */
public abstract class SelectedPlace implements Parcelable {

  @JsonProperty("place") public abstract Place place();
  @JsonProperty("location_measurement") public abstract LocationMeasurement location();

  @JsonCreator
  public static SelectedPlace create(@JsonProperty("place") Place place,
                               @JsonProperty("location_measurement") LocationMeasurement location) {

    return new AutoParcel_SelectedPlace(place, location);
  }

  @JsonIgnore
  public static SelectedPlace create(Checkin checkin) {
    return SelectedPlace.create(checkin.place(), checkin.location());
  }
}
