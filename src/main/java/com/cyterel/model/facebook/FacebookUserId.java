/*
 * Holds a Facebook user ID string through the WrappedString base class.
 */
package com.cyterel.model.facebook;

import com.cyterel.model.util.WrappedString;

/**
 * A Facebook user ID
 */
public class FacebookUserId extends WrappedString {
    public FacebookUserId(final String originalString) {
        super(originalString);
    }
}
