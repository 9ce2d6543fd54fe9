/*
 * One selectable choice of a form input: the value stored when it is picked, the label shown and
 * an optional icon, created from JSON and parcelable. FlexInput scans these icons for layout and
 * remote URIs.
 */
package com.cyterel.model.flex;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

@AutoParcel
public abstract class InputOption implements Parcelable {

    @JsonCreator
    public static InputOption create(@JsonProperty("value") OutputValue value,
                                     @JsonProperty("label") InputOptionLabel label,
                                     @JsonProperty("icon") Icon icon) {
        return new AutoParcel_InputOption(value, label, icon);
    }

    @JsonProperty("value")
    abstract public OutputValue value();

    @JsonProperty("label")
    abstract public InputOptionLabel label();

    @JsonProperty("icon")
    abstract public Icon icon();

}
