/*
 * Immutable wrapper for the list of reverse-geocoding results, built by
 * ReverseGeocodeGoogle.create when Jackson reads a results array. The list is also the whole
 * Parcel payload: writeToParcel writes it as a single value, and the private Parcel constructor
 * reads it back and passes it through the null-checking constructor.
 */
package com.cyterel.model.google;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings("all")
final class AutoParcel_ReverseGeocodeGoogle extends ReverseGeocodeGoogle {

    public static final Parcelable.Creator<AutoParcel_ReverseGeocodeGoogle> CREATOR
            = new Parcelable.Creator<AutoParcel_ReverseGeocodeGoogle>() {
        @Override
        public AutoParcel_ReverseGeocodeGoogle createFromParcel(Parcel in) {
            return new AutoParcel_ReverseGeocodeGoogle(in);
        }

        @Override
        public AutoParcel_ReverseGeocodeGoogle[] newArray(int size) {
            return new AutoParcel_ReverseGeocodeGoogle[size];
        }
    };
    /**
     * Loader given to readValue so the Parcelable result elements inside the list can be resolved
     * and rebuilt.
     */
    private static final ClassLoader CL = AutoParcel_ReverseGeocodeGoogle.class.getClassLoader();
    private final List<ReverseGeocodeGoogleResult> results;

    AutoParcel_ReverseGeocodeGoogle(
            List<ReverseGeocodeGoogleResult> results) {
        if (results == null) {
            throw new NullPointerException("Null results");
        }
        this.results = results;
    }

    @JsonProperty("results")
    @Override
    public List<ReverseGeocodeGoogleResult> results() {
        return results;
    }

    @Override
    public String toString() {
        return "ReverseGeocodeGoogle{"
                + "results=" + results
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReverseGeocodeGoogle) {
            ReverseGeocodeGoogle that = (ReverseGeocodeGoogle) o;
            // Two instances are equal when their lists are equal element by element, which relies
            // on each result's equals.
            return (this.results.equals(that.results()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= results.hashCode();
        return h;
    }

    /**
     * Reading the list rebuilds each element through ReverseGeocodeGoogleResult's CREATOR. That
     * step needs the class loader above.
     */
    private AutoParcel_ReverseGeocodeGoogle(Parcel in) {
        this(
                (List<ReverseGeocodeGoogleResult>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list element is Parcelable, so writeValue writes it through its own writeToParcel.
        dest.writeValue(results);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
