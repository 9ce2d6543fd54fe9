package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum InternetConnection {
    MOBILE_DATA,
    UNKNOWN,
    WIFI,
    BLUETOOTH,
    DUMMY,
    MOBILE_DUN, // DUN refers to a separate APN which can be specified for tethering purposes
    VPN,
    WIMAX,
    DISCONNECTED;

    /**
     * Unlike its peers, matching here is case-sensitive; "wifi" becomes UNKNOWN.
     */
    @JsonCreator public static InternetConnection fromJson(String string) {
    	try {
			return valueOf(string);
		} catch (IllegalArgumentException iae) {
			return UNKNOWN;
		}
    }

    /**
     * Uses the default locale, unlike the other enums, which use Locale.ENGLISH.
     */
    @JsonValue @Override public String toString() {
    	return super.toString().toUpperCase();
    }
}
