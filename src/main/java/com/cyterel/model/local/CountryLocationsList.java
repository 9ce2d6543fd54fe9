/*
 * Holds the sign-up country list so that Jackson reads and writes it as a bare JSON array and
 * Android can pass it in a Parcel. A null list becomes an empty one, so countryLocations is never
 * null.
 */
package com.cyterel.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.cyterel.model.CountryLocations;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries the server offers at sign-up, each with its cities; JSON is the plain array.
 */
public final class CountryLocationsList implements Parcelable {

    /**
     * The class loader that readList uses to rebuild each CountryLocations element when the list
     * is unparceled.
     */
    private static final ClassLoader CL = CountryLocationsList.class.getClassLoader();

    public final List<CountryLocations> countryLocations;

    @JsonCreator
    public CountryLocationsList(List<CountryLocations> countryLocations) {
        this.countryLocations = countryLocations == null ? new ArrayList<CountryLocations>() : countryLocations;
    }

    @JsonValue
    public List<CountryLocations> countryLocations() {
        return countryLocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes the elements one by one, and createFromParcel must read them back with
        // readList.
        dest.writeList(countryLocations);
    }

    public static final Parcelable.Creator<CountryLocationsList> CREATOR = new Parcelable.Creator<CountryLocationsList>() {
        @Override
        public CountryLocationsList createFromParcel(Parcel in) {
            List<CountryLocations> list = new ArrayList<>();
            // The elements are read into a fresh ArrayList, so the restored object owns a new list
            // and not the one that was written.
            in.readList(list, CL);
            return new CountryLocationsList(list);
        }

        @Override
        public CountryLocationsList[] newArray(int size) {
            return new CountryLocationsList[size];
        }
    };
}
