/*
 * A Uid subtype that Jackson builds from a string through create.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

public abstract class PolygonUuid extends Uid {
  @JsonCreator
  public static PolygonUuid create(String base) {
    return new AutoParcel_PolygonUuid(base);
  }
}
