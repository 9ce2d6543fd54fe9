/*
 * Error body with a failure reason plus description and message strings; any property absent from
 * the JSON leaves its field null.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.FailureReason;

public class ErrorResponse {
    @JsonProperty("reason")
    public final FailureReason reason = null;

    @JsonProperty("description")
    public final String description = null;

    @JsonProperty("message")
    public final String message = null;

    ErrorResponse() {
    }
}
