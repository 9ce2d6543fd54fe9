package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A count of captured observations with a given review status.
 * This model class is forgiving: missing values default to a zero count
 * with an UNKNOWN status instead of failing.
 */
public class CapturedCountWithStatus {
  @JsonProperty("count")
  public final int count;

  @JsonProperty("status")
  public final CapturedObservationStatus status;

  /**
   * Defaults that survive when the JSON omits count or status.
   */
  CapturedCountWithStatus() {
    count = 0;
    status = CapturedObservationStatus.UNKNOWN;
  }
}
