package com.cyterel.app.data;

import com.cyterel.model.LocationMeasurement;

/**
 * Result of a checkin attempt with metadata
 */
public class CheckinResult {

    /**
     * Result of the checkin
     */
    public final ResultCode resultCode;

    /**
     * The location of the checkin attempt
     */
    public final LocationMeasurement location;

    /**
     * The maximum distance for a successful checkin
     */
    public final int maxDistance;

    /**
     * Distance measured in the checkin attempt, compared against maxDistance when the result code
     * is chosen.
     */
    public final float distance;

    public CheckinResult(
            LocationMeasurement location,
            ResultCode resultCode,
            int maxDistance,
            float distance) {
        this.location = location;
        this.resultCode = resultCode;
        this.maxDistance = maxDistance;
        this.distance = distance;
    }

    /**
     * FAILURE_FORCE_CHECKIN still results in a checkin, even though the distance check failed.
     */
    public enum ResultCode {
        /**
         * Successful checkin
         */
        SUCCESS,

        /**
         * We were too far away from the checkin point, but forced a checkin.
         */
        FAILURE_FORCE_CHECKIN,

        /**
         * Too far away from checkin point to checkin
         */
        FAILURE_TOO_FAR_AWAY,

        /**
         * Outside of polygon
         */
        OUTSIDE_POLYGON
    }

}
