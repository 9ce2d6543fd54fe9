package com.cyterel.model.google;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson sets these final fields directly. Properties absent from the JSON leave the strings null
 * and the coordinates at 0.0.
 */
public class GooglePlace {

    @JsonProperty("name") public final String name = null;
    @JsonProperty("id") public final String placeId = null;
    @JsonProperty("vicinity") public final String vicinity = null;
    @JsonProperty("formatted_address") public final String formattedAddress = null;
    @JsonProperty("lat") public final double latitude;
    @JsonProperty("lng") public final double longitude;

    // assigned here rather than inline so the values set by Jackson are not replaced by inlined constants
    GooglePlace() {
        latitude = 0.0;
        longitude = 0.0;
    }
}
