/*
 * Immutable server notification built by Jackson through the annotated constructor from type,
 * message and metadata.
 */
package com.cyterel.model.pushnotifications;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PremiseServerNotification {

    /**
     * Parsed by NotificationType.fromJson, so an unrecognised type string arrives as UNKNOWN
     * instead of failing.
     */
    @JsonProperty("type")
    public final NotificationType type;

    @JsonProperty("message")
    public final String message;

    /**
     * Kept as a raw string; nothing here parses it.
     */
    @JsonProperty("metadata")
    public final String metadata;

    @JsonCreator
    public PremiseServerNotification(@JsonProperty("type") NotificationType type,
                                     @JsonProperty("message") String message, @JsonProperty("metadata") String metadata
    ) {
        this.type = type;
        this.message = message;
        this.metadata = metadata;
    }
}
