/*
 * Counts of submissions by review outcome, read from accept, reject and unreviewed; unknown JSON
 * properties are ignored and missing counts stay 0.
 */
package com.cyterel.model.points;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmittedSummary {
    @JsonProperty("accept")
    public final int accept;

    @JsonProperty("reject")
    public final int reject;

    @JsonProperty("unreviewed")
    public final int unreviewed;

    SubmittedSummary() {
        accept = 0;
        reject = 0;
        unreviewed = 0;
    }
}
