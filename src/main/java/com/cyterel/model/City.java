/*
 * Immutable, parcelable city record read from the JSON keys code, name and preference. create is
 * the single construction path for Jackson and for callers.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

@AutoParcel public abstract class City implements Parcelable {
    @JsonCreator
    public static City create(@JsonProperty("code") String code, @JsonProperty("name") String name,
                              @JsonProperty("preference") Integer preference) {
        return new AutoParcel_City(code, name, preference);
    }

    @JsonProperty("code") public abstract String code();
    @JsonProperty("name") public abstract String name();
    /**
     * preference is a boxed Integer, so it can hold null where the JSON gives no number.
     */
    @JsonProperty("preference") public abstract Integer preference();
}
