/*
 * Forbidden reply with the same three fields and JSON names as ErrorResponse; any absent property
 * leaves its field null.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.FailureReason;

public class ForbiddenResponse {
    @JsonProperty("reason")
    public final FailureReason reason = null;

    @JsonProperty("description")
    public final String description = null;

    @JsonProperty("message")
    public final String message = null;

    ForbiddenResponse() {
    }
}
