/*
 * Holds five integer point values keyed price, location, photo, text and flex; instances are read
 * from JSON through create and can be parceled.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class PointValues implements Parcelable {
  
  @JsonProperty("price") public abstract int price();
  @JsonProperty("location") public abstract int location();
  @JsonProperty("photo") public abstract int photo();
  @JsonProperty("text") public abstract int text();
  @JsonProperty("flex") public abstract int flex();
  
  /**
   * The parameters follow the accessor order, so positional callers pass price first and flex
   * last.
   */
  @JsonCreator
  public static PointValues create(
      @JsonProperty("price") int price,
      @JsonProperty("location") int location,
      @JsonProperty("photo") int photo,
      @JsonProperty("text") int text,
      @JsonProperty("flex") int flex) {
    return new AutoParcel_PointValues(price, location, photo, text, flex);
  }
}
