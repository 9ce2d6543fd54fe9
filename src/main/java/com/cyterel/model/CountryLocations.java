/*
 * Groups one country with its list of cities, mirroring a JSON object whose "country" holds a
 * Country and whose "locations" holds City objects. create is the Jackson entry point, and both
 * accessors write back under the same keys.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@AutoParcel public abstract class CountryLocations implements Parcelable {
    @JsonCreator
    public static CountryLocations create(@JsonProperty("country") Country countryWithCode,
                                          @JsonProperty("locations") List<City> cities) {
        return new AutoParcel_CountryLocations(countryWithCode, cities);
    }

    // Country code and human-readable name for the country.
    @JsonProperty("country") public abstract Country countryWithCode();

    // Locations for the given country.
    @JsonProperty("locations") public abstract List<City> cities();
}
