/*
 * Immutable, parcelable packaging description whose size, units and quantity are all kept as
 * strings, read from the JSON keys size, size_units and quantity.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

/**
 * I.e. mayonnaise, 360, grams, quantity: 0
 */
@AutoParcel
public abstract class Packaging implements Parcelable {

    @JsonProperty("size")
    public abstract String size();

    @JsonProperty("size_units")
    public abstract String sizeUnits();

    /**
     * A string like the other fields, so any numeric parsing is left to callers.
     */
    @JsonProperty("quantity")
    public abstract String quantity();

    @JsonCreator
    public static Packaging create(@JsonProperty("size") String size,
                                   @JsonProperty("size_units") String sizeUnits,
                                   @JsonProperty("quantity") String quantity) {
        return new AutoParcel_Packaging(size, sizeUnits, quantity);
    }
}
