package com.cyterel.model;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Time window identifiers are represented as a simple well-formed string.
 */
@AutoParcel
public abstract class TimeWindowId extends WrappedStringAutogen {

    /**
     * Wraps the raw JSON string as the id.
     */
    @JsonCreator
    public static TimeWindowId create(String value) {
        return new AutoParcel_TimeWindowId(value);
    }
}
