/*
 * Lists the color styles of a tip, read case-insensitively from JSON.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum WorkItemTipStyle {

    BLUE, RED;

    @JsonCreator
    public static WorkItemTipStyle fromJson(String name) {
        try {
            // Unknown style names fall back to BLUE.
            return WorkItemTipStyle.valueOf(name.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            return WorkItemTipStyle.BLUE;
        }
    }
}
