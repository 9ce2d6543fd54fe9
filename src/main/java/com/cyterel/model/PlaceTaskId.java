/*
 * Wraps a string identifier; Jackson builds it from a JSON value through create.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

public abstract class PlaceTaskId extends WrappedStringAutogen {
  @JsonCreator
  public static PlaceTaskId create(String base) {
    return new AutoParcel_PlaceTaskId(base);
  }
}
