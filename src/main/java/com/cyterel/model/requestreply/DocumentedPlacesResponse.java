/*
 * Reply listing place uuids from documented; the list stays null, not empty, when the property is
 * missing.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.PlaceUuid;

import java.util.List;

public class DocumentedPlacesResponse {
    @JsonProperty("documented")
    public final List<PlaceUuid> documentedPlaceUids = null;

    DocumentedPlacesResponse() {
    }
}
