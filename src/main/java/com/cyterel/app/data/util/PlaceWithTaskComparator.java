/*
 * Compares places by their distance in metres from a fixed location. Distances are recomputed on
 * every comparison, so a sort computes each place's distance many times.
 */
package com.cyterel.app.data.util;

import android.location.Location;

import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.local.PlaceWithTasks;

import java.util.Comparator;

/**
 * Orders places by their distance from a location, the nearest first; a place without
 * coordinates goes last.
 */
public class PlaceWithTaskComparator implements Comparator<PlaceWithTasks> {

    private final LocationMeasurement location;

    public PlaceWithTaskComparator(LocationMeasurement location) {
        this.location = location;
    }

    @Override
    public int compare(PlaceWithTasks lhs, PlaceWithTasks rhs) {
        return Float.compare(distance(lhs), distance(rhs));
    }

    private float distance(PlaceWithTasks placeWithTasks) {
        Double latitude = placeWithTasks.place.latitude();
        Double longitude = placeWithTasks.place.longitude();
        if (latitude == null || longitude == null) {
            // Float.MAX_VALUE sorts a place without coordinates after any real distance, and two
            // such places compare as equal.
            return Float.MAX_VALUE;
        }
        float[] results = new float[1];
        // Fills results[0] with the distance in metres; only the first slot is requested.
        Location.distanceBetween(location.latitude(), location.longitude(), latitude, longitude, results);
        return results[0];
    }
}
