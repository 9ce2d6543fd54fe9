/*
 * Immutable payload naming a provider, built by Jackson through the annotated constructor; a
 * missing provider property leaves it null.
 */
package com.cyterel.model.pushnotifications;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class HangingEscrow {

    @JsonProperty("provider")
    public final String provider;

    @JsonCreator
    public HangingEscrow(
            @JsonProperty("provider") String provider
    ) {
        this.provider = provider;
    }
}
