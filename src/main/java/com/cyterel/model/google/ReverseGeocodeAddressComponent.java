/*
 * Public type for one address component. Its create method is Jackson's creator for objects with
 * short_name, long_name and types, and it returns the AutoParcel class. Because that class rejects
 * nulls, a JSON object missing any of the three properties fails with NullPointerException.
 */
package com.cyterel.model.google;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class ReverseGeocodeAddressComponent implements Parcelable {

    @JsonCreator
    public static ReverseGeocodeAddressComponent create(
            @JsonProperty("short_name") String shortName,
            @JsonProperty("long_name") String longName,
            @JsonProperty("types") List<String> types) {
        return new AutoParcel_ReverseGeocodeAddressComponent(shortName, longName, types);
    }

    @JsonProperty("short_name") public abstract String shortName();
    @JsonProperty("long_name") public abstract String longName();
    @JsonProperty("types") public abstract List<String> types();
}
