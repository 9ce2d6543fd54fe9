/*
 * Jackson builds this through create from an object with a results array. A missing or null array
 * makes the implementation's constructor throw NullPointerException.
 */
package com.cyterel.model.google;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class ReverseGeocodeGoogle implements Parcelable {

    @JsonCreator
    public static ReverseGeocodeGoogle create(@JsonProperty("results") List<ReverseGeocodeGoogleResult> results) {
        return new AutoParcel_ReverseGeocodeGoogle(results);
    }

    @JsonProperty("results") public abstract List<ReverseGeocodeGoogleResult> results();
}
