/*
 * Label text of an input option, wrapped in its own string type and created from a plain JSON
 * string.
 */
package com.cyterel.model.flex;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.cyterel.model.WrappedStringAutogen;

@AutoParcel
public abstract class InputOptionLabel extends WrappedStringAutogen {

    public InputOptionLabel() { };

    @JsonCreator
    public static InputOptionLabel create(String value) {
        return new AutoParcel_InputOptionLabel(value);
    }

}
