/*
 * Response that holds two lists of places, found under the "google" and "mri" keys.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.google.GooglePlace;

import java.util.List;

public class FetchPlacesResponse {
    /**
     * Both lists start as null and remain null when Jackson does not set them.
     */
    @JsonProperty("google") public final List<GooglePlace> googlePlaces = null;
    @JsonProperty("mri") public final List<Place> places = null;

    FetchPlacesResponse() {}
}
