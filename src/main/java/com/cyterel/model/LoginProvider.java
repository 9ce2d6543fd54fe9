package com.cyterel.model;

import java.util.Locale;

/**
 * The social account a worker signs in with; its lower-case name is the provider's part of the
 * sign-in and registration paths.
 */
public enum LoginProvider {
    GOOGLE,
    FACEBOOK;

    @Override
    public String toString() {
        // Locale.US so the name lower-cases the same under every device locale.
        return name().toLowerCase(Locale.US);
    }
}
