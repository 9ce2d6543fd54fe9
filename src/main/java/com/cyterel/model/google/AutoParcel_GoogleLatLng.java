/*
 * Immutable latitude and longitude pair built by GoogleLatLng.create and written by Jackson as lat
 * and lng. Its text form comes from the final toString in GoogleLatLng, so this class only
 * supplies the accessors, equals and hashCode.
 */
package com.cyterel.model.google;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("all")
final class AutoParcel_GoogleLatLng extends GoogleLatLng {
    private final double latitude;
    private final double longitude;

    AutoParcel_GoogleLatLng(
            double latitude,
            double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @JsonProperty("lat")
    @Override
    public double latitude() {
        return latitude;
    }

    @JsonProperty("lng")
    @Override
    public double longitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GoogleLatLng) {
            GoogleLatLng that = (GoogleLatLng) o;
            // Comparing bit patterns instead of using == makes NaN equal to NaN and 0.0 differ
            // from -0.0, which keeps equals consistent with hashCode.
            return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
                    && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The compound assignment narrows the long to its low 32 bits, which gives the same value
        // as Double.hashCode for the coordinate.
        h ^= (Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude);
        return h;
    }

}
