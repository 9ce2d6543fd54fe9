/*
 * Two-valued type read from JSON without regard to case and written back in upper case;
 * unrecognised text falls back to DEFAULT.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

// These values map to the server generated JSON values
public enum NuxType {
    DEFAULT,
    HEALTH;

    @JsonValue
    @Override
    public String toString() {
        return super.toString().toUpperCase(Locale.ENGLISH);
    }

    @JsonCreator
    public static NuxType fromJson(String value) {
        try {
            // Locale.ENGLISH keeps upper-casing independent of the device locale.
            return valueOf(value.toUpperCase(Locale.ENGLISH));
        }
        catch (IllegalArgumentException e) {
            return DEFAULT;
        }
    }

}
