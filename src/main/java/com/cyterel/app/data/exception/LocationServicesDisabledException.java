/*
 * Checked exception preset with a fixed message and LocationMode.OFF, both handed to its parent.
 */
package com.cyterel.app.data.exception;

import com.cyterel.model.LocationMode;

public class LocationServicesDisabledException extends LowQualityLocationModeException {
    public LocationServicesDisabledException() {
        super("LocationServices is disabled", LocationMode.OFF);
    }
}
