/*
 * FAQ category names, read from JSON without regard to letter case; any unrecognized name maps to
 * REPORT.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum FaqCategoryName {
    RESEARCH,
    SUBMISSION,
    POLICY,
    PAYMENTS,
    TECHNICAL,
    REPORT;

    @JsonCreator public static FaqCategoryName fromJson(String string) {
        try {
            // For example, "payments" becomes PAYMENTS, while "billing" matches nothing and
            // becomes REPORT.
            return valueOf(string.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException iae) {
            return REPORT;
        }
    }

    /**
     * Written as the upper-case constant name, the same form fromJson accepts.
     */
    @JsonValue @Override public String toString() {
        return super.toString().toUpperCase(Locale.ENGLISH);
    }
}
