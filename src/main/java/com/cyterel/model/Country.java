/*
 * Immutable, parcelable country that holds an ISO code and a name, read from the JSON keys code
 * and name. Callers that have only a name use unknown, which stores a fixed placeholder code in
 * place of a real one.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

@AutoParcel public abstract class Country implements Parcelable {
    // Code used for countries that have only a name.
    private static final String UNKNOWN_COUNTRY_CODE = "UNK";

    /**
     * For example, unknown("Atlantis") yields code "UNK" with the name "Atlantis".
     */
    public static Country unknown(String name) {
        return Country.create(UNKNOWN_COUNTRY_CODE, name);
    }

    @JsonProperty("code") public abstract String isoCode();

    @JsonProperty("name") public abstract String name();

    @JsonCreator
    public static Country create(@JsonProperty("code") String isoCode,
                                 @JsonProperty("name") String name){
        return new AutoParcel_Country(isoCode, name);
    }
}
