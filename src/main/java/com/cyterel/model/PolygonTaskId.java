/*
 * Wraps a string identifier; Jackson builds it from a JSON value through create.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

public abstract class PolygonTaskId extends WrappedStringAutogen {
  @JsonCreator
  public static PolygonTaskId create(String base) {
    return new AutoParcel_PolygonTaskId(base);
  }
}
