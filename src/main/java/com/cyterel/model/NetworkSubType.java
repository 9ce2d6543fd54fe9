/*
 * Mobile network subtype names mapped to and from JSON, where any unrecognised name becomes
 * UNKNOWN.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum NetworkSubType {
    CDMA_1X,
    CDMA,
    EDGE,
    EHRPD,
    EVDO_0,
    EVDO_A,
    EVDO_B,
    GPRS,
    HSDPA,
    HSPA,
    HSPAP,
    HSUPA,
    IDEN,
    LTE,
    UMTS,
    UNKNOWN,
    NONE;

    @JsonValue
    @Override
    public String toString() {
        return super.toString().toUpperCase();
    }


    @JsonCreator
    public static NetworkSubType fromJson(String value) {
        try {
            // An exact match is required because, unlike Necessity, there is no upper-casing
            // first, so "lte" becomes UNKNOWN rather than LTE.
            return valueOf(value);
        }
        catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
