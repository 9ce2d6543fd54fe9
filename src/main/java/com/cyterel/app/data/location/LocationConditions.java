package com.cyterel.app.data.location;

import com.cyterel.location.LocationSpeed;
import com.cyterel.model.LocationMode;

/**
 * A model that encapsulates the conditions regarding location and how it can be retrieved, and assessed
 */
public class LocationConditions {

    /**
     * Defaults to 0 when the Builder setter is not called.
     */
    public final int maxNumberOfUpdates;

    /**
     * The number of milliseconds old a location can be before we suggest it should be installed.
     */
    public final long maxAge;

    /**
     * the accuracy in meters needed by the observer of this transform. 0 means give me your best estimate, ever.
     * A value of greater than 0 means, give me something more accurate than the value provided.
     */
    public final float necessaryAccuracy;


    /**
     * This value, in Milliseconds, should be used by the observation to determine if it is too old.
     *
     * Should be less than the value of maxAge in order to be effective.
     */
    public final long maxRunTime;

    public final LocationSpeed speed;

    public final boolean blockMockGPS;

    public final LocationMode minLocationMode;

    private LocationConditions(int maxNumberOfUpdates, long maxAge, float necessaryAccuracy, long maxRunTime, LocationSpeed speed, boolean blockMockGPS, LocationMode minLocationMode) {
        this.maxNumberOfUpdates = maxNumberOfUpdates;
        this.maxAge = maxAge;
        this.necessaryAccuracy = necessaryAccuracy;
        this.maxRunTime = maxRunTime;
        this.speed = speed;
        this.blockMockGPS = blockMockGPS;
        this.minLocationMode = minLocationMode;
    }


    /**
     * Unset fields default to 0, FAST speed, mock GPS blocked and minimum mode OFF.
     */
    public static class Builder {

        private int maxNumberOfUpdates;
        private long maxAge;
        private float necessaryAccuracy;
        /**
         * -1 marks the run time as unset unless setMaxRunTime is called.
         */
        private long maxRunTime = -1;
        private LocationSpeed speed = LocationSpeed.FAST;
        private boolean blockMockGPS = true;
        /**
         * OFF is the default minimum, so the mode check is skipped unless a caller raises it.
         */
        private LocationMode minLocationMode = LocationMode.OFF;

        public Builder setMaxNumberOfUpdates(int maxNumberOfUpdates) {
            this.maxNumberOfUpdates = maxNumberOfUpdates;
            return this;
        }

        public Builder setMaxAge(long maxAge) {
            this.maxAge = maxAge;
            return this;
        }

        public Builder setNecessaryAccuracy(float necessaryAccuracy) {
            this.necessaryAccuracy = necessaryAccuracy;
            return this;
        }

        public Builder setMaxRunTime(long maxRunTime) {
            this.maxRunTime = maxRunTime;
            return this;
        }

        public Builder setSpeed(LocationSpeed speed) {
            this.speed = speed;
            return this;
        }

        public Builder setBlockMockGPS(boolean blockMockGPS) {
            this.blockMockGPS = blockMockGPS;
            return this;
        }

        public Builder setMinLocationMode(LocationMode mode){
            this.minLocationMode = mode;
            return this;
        }

        public LocationConditions build() {
            return new LocationConditions(maxNumberOfUpdates, maxAge, necessaryAccuracy, maxRunTime, speed, blockMockGPS, minLocationMode);
        }

    }

}
