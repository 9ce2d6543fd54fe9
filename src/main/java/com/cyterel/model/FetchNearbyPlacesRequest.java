/*
 * Request body for a nearby-places search, which Jackson writes with the keys lat, long, radius
 * and sensor.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FetchNearbyPlacesRequest {
    @JsonProperty("lat")   public final double latitude;
    @JsonProperty("long")  public final double longitude;
    @JsonProperty("radius")public final PlaceSearchRadius searchRadius;
    /**
     * Initialized inline, so every request sends sensor as true.
     */
    @JsonProperty("sensor")public final boolean usesSensor = true;

    public FetchNearbyPlacesRequest(double latitude, double longitude, PlaceSearchRadius searchRadius) {
        this.latitude = latitude;
        this.searchRadius = searchRadius;
        this.longitude = longitude;
    }

}
