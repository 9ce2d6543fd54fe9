/*
 * Failure causes, read from JSON without regard to letter case and written in upper case.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum FailureReason {
    NO_RESPONSE_ERROR,
    HTTP_ERROR,
    NO_INTERNET_ERROR,
    NOT_ENOUGH_POINT,
    DISABLED_ACCOUNT;

    @JsonCreator public static FailureReason fromJson(String string) {
    	try {
			// Any unrecognized name falls back to HTTP_ERROR, so deserialization does not fail.
			return valueOf(string.toUpperCase(Locale.ENGLISH));
		} catch (IllegalArgumentException iae) {
			return HTTP_ERROR;
		}
    }

    /**
     * The upper-case form matches the constant names, which fromJson parses back.
     */
    @JsonValue @Override public String toString() {
    	return super.toString().toUpperCase(Locale.ENGLISH);
    }
}
