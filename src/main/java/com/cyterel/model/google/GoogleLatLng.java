/*
 * Abstract coordinate type whose create method is Jackson's entry point for objects with lat and
 * lng, returning the AutoParcel implementation.
 */
package com.cyterel.model.google;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class GoogleLatLng {

    @JsonCreator
    public static GoogleLatLng create(
            @JsonProperty("lat") double latitude,
            @JsonProperty("lng") double longitude) {
        return new AutoParcel_GoogleLatLng(latitude, longitude);
    }

    /**
     * Being final, this cannot be overridden in the subclass. For example, latitude 1.5 and
     * longitude -2.0 give "1.5,-2.0".
     */
    @Override public final String toString() {
        return String.valueOf(latitude() + "," + longitude());
    }

    @JsonProperty("lat") public abstract double latitude();
    @JsonProperty("lng") public abstract double longitude();
}
