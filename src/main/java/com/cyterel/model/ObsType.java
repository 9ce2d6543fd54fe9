/*
 * Observation kinds parsed from JSON without regard to case, with unknown text mapped to NO_TYPE;
 * output uses the plain constant name.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum ObsType {
    NO_TYPE,
    PRICESPOT,
    PHOTO_TEXT,
    FLEX,
    NUX,
    CHAT,
    HIDDEN;

    /**
     * A fixed-size list holding only PRICESPOT and FLEX.
     */
    public static final List<ObsType> VISIBLE_OBS_TYPES = Arrays.asList(
            ObsType.PRICESPOT,
            ObsType.FLEX
    );

    @JsonCreator
    public static ObsType fromJson(String value) {
        try {
            return valueOf(value.toUpperCase(Locale.ENGLISH));
        }
        catch (IllegalArgumentException e) {
            return NO_TYPE;
        }
    }
}
