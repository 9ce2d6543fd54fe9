/*
 * Immutable, parcelable named point with a name, address and coordinates, read from the JSON keys
 * name, address, lat and long through its single factory.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class NamedLocation implements Parcelable {

    @JsonProperty("name")
    public abstract String name();

    @JsonProperty("address")
    public abstract String address();

    /**
     * Uses the same "lat" and "long" keys as LocationMeasurement.
     */
    @JsonProperty("lat")
    public abstract double latitude();

    @JsonProperty("long")
    public abstract double longitude();

    @JsonCreator
    public static NamedLocation create(@JsonProperty("name") String name,
                                       @JsonProperty("address") String address,
                                       @JsonProperty("lat") double latitude,
                                       @JsonProperty("long") double longitude) {
        return new AutoParcel_NamedLocation(name, address, latitude, longitude);
    }
}
