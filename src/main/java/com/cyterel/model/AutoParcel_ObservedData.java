/*
 * Holds a place and a photo reference as an immutable ObservedData value, which Jackson reads
 * under the keys "location" and "photo". Both fields may be null, and equals and hashCode treat
 * null as a value of its own; no parcel methods are defined here.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

final class AutoParcel_ObservedData extends ObservedData {

    private final Place place;
    private final WrappedUri photo;

    AutoParcel_ObservedData(
            Place place,
            WrappedUri photo) {
        this.place = place;
        this.photo = photo;
    }

    @JsonProperty("location")
    @Override
    public Place place() {
        return place;
    }

    @JsonProperty("photo")
    @Override
    public WrappedUri photo() {
        return photo;
    }

    @Override
    public String toString() {
        return "ObservedData{"
                + "place=" + place
                + ", photo=" + photo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = o == this;
        if (!eq) {
            if (o instanceof ObservedData) {
                ObservedData that = (ObservedData) o;
                // Compares against any ObservedData through its accessors, and two nulls count as
                // a match.
                eq = (this.place == null ? that.place() == null : this.place.equals(that.place()))
                        && (this.photo == null ? that.photo() == null : this.photo.equals(that.photo()));
            }
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // After each multiply by 1000003, a null field contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= (this.place == null) ? 0 : this.place.hashCode();
        h *= 1000003;
        h ^= (this.photo == null) ? 0 : this.photo.hashCode();
        return h;
    }

}
