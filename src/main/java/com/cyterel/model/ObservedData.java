/*
 * Immutable pair of a Place and a photo URI, mapped from the JSON keys location and photo.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ObservedData {

    @JsonProperty("location")
    public abstract Place place();

    @JsonProperty("photo")
    public abstract WrappedUri photo();

    @JsonCreator
    public static ObservedData create(@JsonProperty("location") Place place,
                                      @JsonProperty("photo") WrappedUri photo) {
        return new AutoParcel_ObservedData(place, photo);
    }
}
