/*
 * Kinds of server notification, parsed leniently from JSON strings.
 */
package com.cyterel.model.pushnotifications;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum NotificationType {
    HANGING_ESCROW, HANGING_ESCROW_RESOLVED, UNKNOWN;

    @JsonCreator
    public static NotificationType fromJson(String text) {
        NotificationType type;
        try {
            // The fixed English locale makes the match case-insensitive on any device, so
            // "hanging_escrow" becomes HANGING_ESCROW; text that matches nothing becomes UNKNOWN.
            type = NotificationType.valueOf(text.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            type = NotificationType.UNKNOWN;
        }
        return type;
    }
}
