package com.cyterel.model.requestreply;

/**
 * This is an empty, marker response to a location update.
 */
public class LocationChangeResponse {

    public LocationChangeResponse() {
        // empty;
    }

}
