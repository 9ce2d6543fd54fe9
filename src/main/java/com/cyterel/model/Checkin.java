package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

import auto.parcel.AutoParcel;

/**
 * The worker's presence at a place, with the location measured there; kept as the current
 * check-in until checkout.
 */
@AutoParcel
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Checkin implements Parcelable {

  @JsonProperty("uuid") public abstract CheckinUid checkinUid();
  @JsonProperty("place") public abstract Place place();
  @JsonProperty("polygon") public abstract Polygon polygon();
  @JsonProperty("location_measurement") public abstract LocationMeasurement location();

  /**
   * Jackson builds instances through this; a property missing from the JSON comes in as null.
   */
  @JsonCreator
  public static Checkin create(@JsonProperty("uuid") CheckinUid checkinUid,
                               @JsonProperty("place") Place place,
                               @JsonProperty("polygon") Polygon polygon,
                               @JsonProperty("location_measurement") LocationMeasurement location) {
    return new AutoParcel_Checkin(checkinUid, place, polygon, location);
  }

  /**
   * A new check-in at a place, with a fresh uid.
   */
  @JsonIgnore
  public static Checkin create(Place place, LocationMeasurement location) {
    // The uid is a random UUID string, and no polygon is passed for a check-in made here.
    return create(CheckinUid.create(UUID.randomUUID().toString()), place, null, location);
  }
}
