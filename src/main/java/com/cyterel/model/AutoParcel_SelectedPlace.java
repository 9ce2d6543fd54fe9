/*
 * Holds an immutable pairing of a Place with the LocationMeasurement it was chosen under. Jackson
 * sees the two values under the keys place and location_measurement, and the pair also moves
 * across Android Parcels. Both values are required: the public constructor rejects null, and the
 * Parcel constructor routes through it, so a decoded Parcel holding a null also throws.
 * writeToParcel and the Parcel constructor must stay in step, handling place before location.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_SelectedPlace extends SelectedPlace {

    private final Place place;
    private final LocationMeasurement location;

    AutoParcel_SelectedPlace(
            Place place,
            LocationMeasurement location) {
        if (place == null) {
            throw new NullPointerException("Null place");
        }
        this.place = place;
        if (location == null) {
            throw new NullPointerException("Null location");
        }
        this.location = location;
    }

    @JsonProperty("place")
    @Override
    public Place place() {
        return place;
    }

    @JsonProperty("location_measurement")
    @Override
    public LocationMeasurement location() {
        return location;
    }

    @Override
    public String toString() {
        return "SelectedPlace{"
            + "place=" + place
             + ", " + "location=" + location + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SelectedPlace, not only this class, and compares through the other object's
        // accessors, so a different subclass holding equal values counts as equal.
        if (o instanceof SelectedPlace) {
            SelectedPlace that = (SelectedPlace) o;
            return this.place.equals(that.place())
                && this.location.equals(that.location());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes by multiplying by 1000003 and then XOR-ing; int overflow just
        // wraps. Both fields are never null, so no null guard is needed here.
        int h = 1;
        h *= 1000003;
        h ^= this.place.hashCode();
        h *= 1000003;
        h ^= this.location.hashCode();
        return h;
    }

    /**
     * Class loader handed to readValue so the nested model types can be resolved when a Parcel is
     * decoded.
     */
    private static final ClassLoader CL = AutoParcel_SelectedPlace.class.getClassLoader();
    public static final Parcelable.Creator<AutoParcel_SelectedPlace> CREATOR
            = new Parcelable.Creator<AutoParcel_SelectedPlace>() {
        @Override
        public AutoParcel_SelectedPlace createFromParcel(Parcel in) {
            return new AutoParcel_SelectedPlace(in);
        }

        @Override
        public AutoParcel_SelectedPlace[] newArray(int size) {
            return new AutoParcel_SelectedPlace[size];
        }
    };

    private AutoParcel_SelectedPlace(Parcel in) {
        this(
            (com.cyterel.model.Place) in.readValue(CL),
            (com.cyterel.model.LocationMeasurement) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.place);
        dest.writeValue(this.location);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
