/*
 * Describes a named area by its uuid and its list of boundary pins, built from JSON with unknown
 * keys skipped.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Polygon extends Searchable implements Parcelable {

  @JsonProperty("uuid") public abstract PolygonUuid uuid();
  @JsonProperty("name") public abstract String name();
  @JsonProperty("boundary_pins") public abstract List<Pin> boundaryPins();

  /**
   * create takes the name before the uuid, the reverse of the accessor order, so positional
   * callers must follow this order.
   */
  @JsonCreator
  public static Polygon create(
      @JsonProperty("name") String name,
      @JsonProperty("uuid") PolygonUuid uuid,
      @JsonProperty("boundary_pins") List<Pin> boundaryPins) {
    return new AutoParcel_Polygon(name, uuid, boundaryPins);
  }
}
