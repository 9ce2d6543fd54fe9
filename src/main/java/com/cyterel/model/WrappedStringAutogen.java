/*
 * Base for parcelable types that wrap a single string.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonValue;

public abstract class WrappedStringAutogen implements Parcelable {

    public abstract String string();

    @Override
    @JsonValue
    public String toString() {
        return string();
    }
}
