/*
 * Upload reply body that binds only the observation field; Jackson ignores any other keys.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ObservationUploadResponse {
    // the observation that was just uploaded
    @JsonProperty("observation")
    public RemoteObservation observation;
}
