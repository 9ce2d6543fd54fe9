/*
 * Typed item id, a Uid subclass that Jackson builds directly from a bare JSON string.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ItemUid extends Uid {
    public static @JsonCreator ItemUid create(final String string) {
        return new AutoParcel_ItemUid(string);
    }
}
