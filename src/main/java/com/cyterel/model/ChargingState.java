/*
 * Maps a JSON string to a charging state without regard to letter case.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum ChargingState {
    AC_CHARGING,
    USB_CHARGING,
    WIRELESS_CHARGING,
    NOT_CHARGING,
    UNKNOWN;

    @JsonCreator public static ChargingState fromJson(String string) {
        try {
            // Upper-casing in the English locale lets "ac_charging" match AC_CHARGING. Any name
            // that matches no constant falls back to UNKNOWN.
            return valueOf(string.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException iae) {
            return UNKNOWN;
        }
    }

}
