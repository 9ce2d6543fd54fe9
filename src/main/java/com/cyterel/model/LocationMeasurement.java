/*
 * Immutable, parcelable snapshot of a location fix together with mock-location signals and the
 * device location mode, mapped to and from JSON. A fix enters through the Location-based factory
 * or through JSON, and both reach the same creator, which fills in an empty app list. The object
 * can be turned back into a Location, or used to measure distance from its coordinates alone.
 */
package com.cyterel.model;

import android.location.Location;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class LocationMeasurement implements Parcelable {

    /**
     * Copies the fix fields from an Android Location and adds the mock flag, app list and mode
     * that the caller supplies.
     */
    public static LocationMeasurement create(Location location,
                                             boolean isMockLocation,
                                             List<PackageName> installedAppsWithMockLocationAccess, LocationMode locationMode) {

        return create(
                location.getLatitude(),
                location.getLongitude(),
                location.getAccuracy(),
                location.getTime(),
                location.getAltitude(),
                location.getSpeed(),
                location.getBearing(),
                isMockLocation,
                installedAppsWithMockLocationAccess,
                location.getProvider(), locationMode);
    }

    static @JsonCreator LocationMeasurement create(@JsonProperty("lat") double latitude,
                                                   @JsonProperty("long") double longitude,
                                                   @JsonProperty("accuracy") double accuracy,
                                                   @JsonProperty("time_ms") long measureTime,
                                                   @JsonProperty("altitude") double altitude,
                                                   @JsonProperty("speed") float speed,
                                                   @JsonProperty("bearing") float bearing,
                                                   @JsonProperty("is_mock_location_enabled") boolean isMockLocation,
                                                   @JsonProperty("installed_apps_with_mock_location_access") List<PackageName> installedAppsWithMockLocationAccess,
                                                   @JsonProperty("provider") String provider,
                                                   @JsonProperty("mode") LocationMode mode) {
        // A null app list becomes an empty list, which createEmptyLocation relies on when it
        // passes null.
        return new AutoParcel_LocationMeasurement(
                latitude,
                longitude,
                accuracy,
                measureTime,
                altitude,
                speed,
                bearing,
                isMockLocation,
                installedAppsWithMockLocationAccess == null ? new ArrayList<PackageName>() : installedAppsWithMockLocationAccess,
                provider,
                mode);
    }

    /**
     * Coordinates only: accuracy, time, altitude, speed and bearing are zero, the fix is not
     * mocked, the provider is empty and the mode is null.
     */
    public static LocationMeasurement createEmptyLocation(double curLat, double curLon) {
        return create(
                curLat,
                curLon,
                0.0,
                0,
                0.0,
                0.0f,
                0.0f,
                false,
                null,
                "", null);
    }

    /**
     * Create a Location object based off this LocationMeasurement
     */
    public @JsonIgnore Location getLocationFromMeasurement() {
        // Rebuilds the fix fields only; the mock flag, app list and mode are not carried over.
        Location loc = new Location(provider());
        loc.setLatitude(latitude());
        loc.setLongitude(longitude());
        // Location holds accuracy as a float, so the stored double is narrowed here.
        loc.setAccuracy((float) accuracy());
        loc.setTime(measureTimeMs());
        loc.setAltitude(altitude());
        loc.setSpeed(speed());
        loc.setBearing(bearing());
        return loc;
    }

    public double distanceTo(Location loc) {
        // Only latitude and longitude feed the result, which is Location.distanceTo in meters,
        // widened from float to double.
        Location tmp = new Location("");
        tmp.setLatitude(latitude());
        tmp.setLongitude(longitude());
        return tmp.distanceTo(loc);
    }

    @JsonProperty("lat")
    public abstract double latitude();

    @JsonProperty("long")
    public abstract double longitude();

    @JsonProperty("accuracy")
    public abstract double accuracy();

    /**
     * Copied from Location.getTime, milliseconds since the epoch; zero for createEmptyLocation.
     */
    @JsonProperty("time_ms")
    public abstract long measureTimeMs();

    @JsonProperty("altitude")
    public abstract double altitude();

    @JsonProperty("speed")
    public abstract float speed();

    @JsonProperty("bearing")
    public abstract float bearing();

    @JsonProperty("is_mock_location_enabled")
    public abstract boolean isMockLocationEnabled();

    @JsonProperty("installed_apps_with_mock_location_access")
    public abstract List<PackageName> installedAppsWithMockLocationAccesss();

    @JsonProperty("provider")
    public abstract String provider();

    /**
     * Null when built through createEmptyLocation.
     */
    @JsonProperty("mode")
    public abstract LocationMode locationMode();
}
