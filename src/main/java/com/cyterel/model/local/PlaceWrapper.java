/*
 * Serialized holder for a single Place under the "place" key, stored as a locally persisted
 * object.
 */
package com.cyterel.model.local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.Place;
import com.cyterel.model.util.LocallyPersistedObject;

public class PlaceWrapper extends LocallyPersistedObject {
    @JsonProperty("place")
    public final Place place;

    @JsonCreator
    public PlaceWrapper(@JsonProperty("place") Place place) {
        this.place = place;
    }
}
