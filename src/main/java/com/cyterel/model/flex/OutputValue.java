/*
 * String value of a form answer, wrapped in its own type; create builds one from JSON text.
 */
package com.cyterel.model.flex;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.WrappedStringAutogen;
import com.cyterel.model.util.StringUtil;

@AutoParcel
public abstract class OutputValue extends WrappedStringAutogen {

    public OutputValue() { };

    @JsonCreator
    public static OutputValue create(String string) {
        return new AutoParcel_OutputValue(string);
    }

    @JsonIgnore
    public static Optional<OutputValue> fromNullable(String value) {
        Optional<OutputValue> fieldValue;
        if (StringUtil.isNullOrEmpty(value)) {
            fieldValue = Optional.absent();
        } else {
            fieldValue = Optional.of(OutputValue.create(value));
        }
        return fieldValue;
    }
}
