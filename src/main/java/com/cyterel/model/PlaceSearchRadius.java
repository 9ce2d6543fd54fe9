/*
 * Names two search radii and maps each one to and from its JSON string value.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum PlaceSearchRadius {

  NEARBY_RADIUS_IN_METERS("10000"),
  SPECIFIC_PLACE_READIUS_IN_METERS("1500");

  private final String val;

  PlaceSearchRadius(final String val)
  {
    this.val = val;
  }

  @JsonValue
  public String toString() {
    return String.valueOf(this.val);
  }

  @JsonCreator
  public static PlaceSearchRadius deserializeValue(String val) {
    if(val.equals(NEARBY_RADIUS_IN_METERS.val))
      return NEARBY_RADIUS_IN_METERS;
    if(val.equals(SPECIFIC_PLACE_READIUS_IN_METERS.val))
      return SPECIFIC_PLACE_READIUS_IN_METERS;
    throw new RuntimeException("Cannot deserialize value " + val);
  }
}
