// Stand-in for the fused location request of Google Play services (location of Play services isn't
// served): how often and how precisely to be told of the phone's position.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * All of these start at 0 here; the real request defaults to an hourly interval and balanced
     * power.
     */
    private int priority;
    private long intervalMs;
    private long fastestIntervalMs;
    private float smallestDisplacementMeters;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.intervalMs = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestIntervalMs = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        this.smallestDisplacementMeters = meters;
        return this;
    }

    public long getFastestInterval() {
        return fastestIntervalMs;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacementMeters;
    }
}
