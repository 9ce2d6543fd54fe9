/*
 * Carries one location fix as an immutable LocationMeasurement value: coordinates, accuracy, time,
 * altitude, speed, bearing, provider and mode, plus whether mock locations are enabled and which
 * installed packages can provide them. The package list is the only required field, and the
 * constructor rejects null for it; provider and locationMode may be null. Jackson reads the
 * accessors under short keys such as "lat", "long", "time_ms" and "mode". writeToParcel and the
 * private Parcel constructor move all eleven fields in one fixed order, boxing primitives on the
 * way out and unboxing them on the way in.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoParcel_LocationMeasurement extends LocationMeasurement {

    private final double latitude;
    private final double longitude;
    private final double accuracy;
    private final long measureTimeMs;
    private final double altitude;
    private final float speed;
    private final float bearing;
    private final boolean isMockLocationEnabled;
    private final List<PackageName> installedAppsWithMockLocationAccesss;
    private final String provider;
    private final LocationMode locationMode;

    AutoParcel_LocationMeasurement(
            double latitude,
            double longitude,
            double accuracy,
            long measureTimeMs,
            double altitude,
            float speed,
            float bearing,
            boolean isMockLocationEnabled,
            List<PackageName> installedAppsWithMockLocationAccesss,
            String provider,
            LocationMode locationMode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.measureTimeMs = measureTimeMs;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.isMockLocationEnabled = isMockLocationEnabled;
        // The list is the only reference field checked here, and equals and hashCode call methods
        // on it with no null guard because of this check; parcel reads also pass through it.
        if (installedAppsWithMockLocationAccesss == null) {
            throw new NullPointerException("Null installedAppsWithMockLocationAccesss");
        }
        // The reference is kept as passed in, and the accessor returns that same list object.
        this.installedAppsWithMockLocationAccesss = installedAppsWithMockLocationAccesss;
        this.provider = provider;
        this.locationMode = locationMode;
    }

    @JsonProperty("lat")
    @Override
    public double latitude() {
        return latitude;
    }

    @JsonProperty("long")
    @Override
    public double longitude() {
        return longitude;
    }

    @JsonProperty("accuracy")
    @Override
    public double accuracy() {
        return accuracy;
    }

    @JsonProperty("time_ms")
    @Override
    public long measureTimeMs() {
        return measureTimeMs;
    }

    @JsonProperty("altitude")
    @Override
    public double altitude() {
        return altitude;
    }

    @JsonProperty("speed")
    @Override
    public float speed() {
        return speed;
    }

    @JsonProperty("bearing")
    @Override
    public float bearing() {
        return bearing;
    }

    @JsonProperty("is_mock_location_enabled")
    @Override
    public boolean isMockLocationEnabled() {
        return isMockLocationEnabled;
    }

    @JsonProperty("installed_apps_with_mock_location_access")
    @Override
    public List<PackageName> installedAppsWithMockLocationAccesss() {
        return installedAppsWithMockLocationAccesss;
    }

    @JsonProperty("provider")
    @Override
    public String provider() {
        return provider;
    }

    @JsonProperty("mode")
    @Override
    public LocationMode locationMode() {
        return locationMode;
    }

    @Override
    public String toString() {
        return "LocationMeasurement{"
                + "latitude=" + latitude
                + ", longitude=" + longitude
                + ", accuracy=" + accuracy
                + ", measureTimeMs=" + measureTimeMs
                + ", altitude=" + altitude
                + ", speed=" + speed
                + ", bearing=" + bearing
                + ", isMockLocationEnabled=" + isMockLocationEnabled
                + ", installedAppsWithMockLocationAccesss=" + installedAppsWithMockLocationAccesss
                + ", provider=" + provider
                + ", locationMode=" + locationMode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = o == this;
        if (!eq) {
            if (o instanceof LocationMeasurement) {
                LocationMeasurement that = (LocationMeasurement) o;
                // Doubles and floats are compared by raw bit pattern, so NaN equals NaN while 0.0
                // and -0.0 differ, which keeps equals consistent with hashCode; the list is
                // compared with List.equals, element by element in order.
                eq = Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude())
                        && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude())
                        && Double.doubleToLongBits(this.accuracy) == Double.doubleToLongBits(that.accuracy())
                        && this.measureTimeMs == that.measureTimeMs()
                        && Double.doubleToLongBits(this.altitude) == Double.doubleToLongBits(that.altitude())
                        && Float.floatToIntBits(this.speed) == Float.floatToIntBits(that.speed())
                        && Float.floatToIntBits(this.bearing) == Float.floatToIntBits(that.bearing())
                        && this.isMockLocationEnabled == that.isMockLocationEnabled()
                        && this.installedAppsWithMockLocationAccesss.equals(that.installedAppsWithMockLocationAccesss())
                        && (this.provider == null ? that.provider() == null : this.provider.equals(that.provider()))
                        && (this.locationMode == null ? that.locationMode() == null : this.locationMode.equals(that.locationMode()));
            }
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Uses the same chain as the other value types: for each field in declaration order,
        // multiply by 1000003 and then xor in that field's hash.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit pattern into 32 bits by xoring its high half onto its low half; the
        // compound ^= keeps only the low 32 bits of the long result.
        h ^= (Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.accuracy) >>> 32) ^ Double.doubleToLongBits(this.accuracy);
        h *= 1000003;
        // Example: a time of 0x100000005 has a high half of 1 and a low half of 5, so 1 xor 5 = 4
        // is xored into h.
        h ^= (this.measureTimeMs >>> 32) ^ this.measureTimeMs;
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.altitude) >>> 32) ^ Double.doubleToLongBits(this.altitude);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.speed);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.bearing);
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        h ^= this.isMockLocationEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= this.installedAppsWithMockLocationAccesss.hashCode();
        h *= 1000003;
        h ^= (this.provider == null) ? 0 : this.provider.hashCode();
        h *= 1000003;
        h ^= (this.locationMode == null) ? 0 : this.locationMode.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_LocationMeasurement> CREATOR
            = new Parcelable.Creator<AutoParcel_LocationMeasurement>() {
        @Override
        public AutoParcel_LocationMeasurement createFromParcel(Parcel in) {
            return new AutoParcel_LocationMeasurement(in);
        }

        @Override
        public AutoParcel_LocationMeasurement[] newArray(int size) {
            return new AutoParcel_LocationMeasurement[size];
        }
    };

    private AutoParcel_LocationMeasurement(Parcel in) {
        // Reads in exactly the order writeToParcel writes, and each primitive comes back boxed and
        // is unboxed here. A missing or mistyped entry therefore fails with a cast or null error
        // rather than giving a default value, and the list cast is unchecked.
        this(
            ((Double) in.readValue(CL)).doubleValue(),
            ((Double) in.readValue(CL)).doubleValue(),
            ((Double) in.readValue(CL)).doubleValue(),
            ((Long) in.readValue(CL)).longValue(),
            ((Double) in.readValue(CL)).doubleValue(),
            ((Float) in.readValue(CL)).floatValue(),
            ((Float) in.readValue(CL)).floatValue(),
            ((Boolean) in.readValue(CL)).booleanValue(),
            (List<PackageName>) in.readValue(CL),
            (String) in.readValue(CL),
            (LocationMode) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each primitive and stores a type tag with it so readValue can rebuild
        // it; the list is written as one value.
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeValue(this.accuracy);
        dest.writeValue(this.measureTimeMs);
        dest.writeValue(this.altitude);
        dest.writeValue(this.speed);
        dest.writeValue(this.bearing);
        dest.writeValue(this.isMockLocationEnabled);
        dest.writeValue(this.installedAppsWithMockLocationAccesss);
        dest.writeValue(this.provider);
        dest.writeValue(this.locationMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Class loader that readValue uses to resolve the list elements and the mode type.
     */
    private static final ClassLoader CL = AutoParcel_LocationMeasurement.class.getClassLoader();
}
