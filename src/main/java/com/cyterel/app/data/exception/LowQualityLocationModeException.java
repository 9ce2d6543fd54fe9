/*
 * Checked exception pairing a message with a LocationMode value, exposed through the public final
 * mode field.
 */
package com.cyterel.app.data.exception;

import com.cyterel.model.LocationMode;

public class LowQualityLocationModeException extends Exception {
    public final LocationMode mode;
    public LowQualityLocationModeException(String message, LocationMode mode) {
        super(message);
        this.mode = mode;

    }
}
