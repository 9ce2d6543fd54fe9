/*
 * A Uid subtype that Jackson builds from a string through create.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

public abstract class PlaceUuid extends Uid {
  @JsonCreator
  public static PlaceUuid create(String base) {
    return new AutoParcel_PlaceUuid(base);
  }
}
