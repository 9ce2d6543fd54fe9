/*
 * Lists the icons a tip can show and reads them from JSON strings case-insensitively.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum WorkItemTipIcon {

    ASK, CRITERIA, EXCLUDE, LOCATION, PHOTO, NONE;

    @JsonCreator
    public static WorkItemTipIcon fromJson(String name) {
        try {
            // Any unrecognized name falls back to NONE instead of failing.
            return valueOf(name.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            return WorkItemTipIcon.NONE;
        }
    }
}
