/*
 * Immutable, parcelable contact that pairs a name with a phone number. Jackson builds it from the
 * name and phone_number keys through create. The accessors carry the same JSON names, so writing
 * it back produces the same keys.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

@AutoParcel public abstract class Contact implements Parcelable {
    @JsonCreator
    public static Contact create(@JsonProperty("name") String name, @JsonProperty("phone_number") String phoneNumber) {
        return new AutoParcel_Contact(name, phoneNumber);
    }

    // Name of the contact.
    @JsonProperty("name") public abstract String name();
    // Contact phone number.
    @JsonProperty("phone_number") public abstract String phoneNumber();
}
