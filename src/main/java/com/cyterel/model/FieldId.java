/*
 * Parcelable wrapper for a field identifier, which Jackson builds from a bare JSON string through
 * create.
 */
package com.cyterel.model;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;

@AutoParcel public abstract class FieldId extends WrappedStringAutogen {
    @JsonCreator
    public static FieldId create(String string) { return new AutoParcel_FieldId(string); }
}
