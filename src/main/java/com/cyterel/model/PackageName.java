/*
 * String wrapper used for the app list in LocationMeasurement, created by Jackson from a bare JSON
 * string.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class PackageName extends WrappedStringAutogen {

    public static @JsonCreator PackageName create(final String string) {
        return new AutoParcel_PackageName(string);
    }
}
