/*
 * String wrapper for a local time value, created by Jackson from a bare JSON string.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class LocalTime extends WrappedStringAutogen {

    @JsonCreator
    public static LocalTime create(final String string) {
        return new AutoParcel_LocalTime(string);
    }
}
