package com.cyterel.location;

/**
 * Times are in milliseconds and distances in meters.
 */
public class LocationConstants {
    /**
     * Maximum time between updates to location
     */
    public final static long LOCATION_UPDATE_RATE_MS = 15 * 1000;

    /**
     * Fastest update rate
     */
    public final static long MAX_UPDATE_RATE_MS = 1 * 1000;

    /**
     * Maximum time without an update
     */
    public final static long MAX_LOCATION_UPDATE_TIME = 1 * 60 * 1000;

    /**
     * The minimum distance before a new update is generated
     */
    public final static float MIN_DISPLACEMENT_METERS = 0.0f;

    public final static long MAX_LOCATION_AGE_FOR_OBSERVATIONS = 1000 * 60 * 8;
}
