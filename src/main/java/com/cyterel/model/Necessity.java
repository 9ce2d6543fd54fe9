/*
 * Three-level requirement flag, read from JSON without regard to case and written back as its
 * upper-case constant name.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

// These values map to the server generated JSON values
public enum Necessity {
    REQUIRED,
    OPTIONAL,
    DISABLED;

    @JsonValue
    @Override
    public String toString() {
        return super.toString().toUpperCase(Locale.ENGLISH);
    }

    @JsonCreator
    public static Necessity fromJson(String value) {
        try {
            return valueOf(value.toUpperCase(Locale.ENGLISH));
        }
        catch (IllegalArgumentException e) {
            // Unknown text falls back to OPTIONAL, so "required" maps to REQUIRED and "mandatory"
            // maps to OPTIONAL.
            return OPTIONAL;
        }
    }
}
