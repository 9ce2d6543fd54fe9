/*
 * Reply holding a MyPlace list read from places; the list stays null if the property is missing.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.MyPlace;

import java.util.List;

public class PlaceHistoryResponse {

    @JsonProperty("places")
    public final List<MyPlace> places = null;

    PlaceHistoryResponse() { }
}
