/*
 * Immutable triple of a size, a quantity and the size's units, read from and written to JSON under
 * size, quantity and size_units, and passed between Android components as a Parcelable. create is
 * the single way in for both Jackson and code. It hands the three values unchanged to the
 * AutoParcel implementation.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A {@link SizeQuantityUnitCombination} combines a size, a quantity and the units of the size.
 */
@AutoParcel
public abstract class SizeQuantityUnitCombination implements Parcelable {

  @JsonCreator
  public static SizeQuantityUnitCombination create(@JsonProperty("size") Float size,
                                                   @JsonProperty("quantity") Float quantity,
                                                   @JsonProperty("size_units") String sizeUnits) {

    return new AutoParcel_SizeQuantityUnitCombination(size, quantity, sizeUnits);
  }

  @JsonProperty("size")
  public abstract Float size();

  @JsonProperty("quantity")
  public abstract Float quantity();

  @JsonProperty("size_units")
  public abstract String sizeUnits();
}
