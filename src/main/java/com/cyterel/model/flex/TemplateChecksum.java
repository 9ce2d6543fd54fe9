/*
 * A Uid subtype created from a single JSON string and made parcelable by AutoParcel.
 */
package com.cyterel.model.flex;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.cyterel.model.Uid;

@AutoParcel
public abstract class TemplateChecksum extends Uid {

    @JsonCreator
    public static TemplateChecksum create(String string) {
        return new AutoParcel_TemplateChecksum(string);
    }
}
