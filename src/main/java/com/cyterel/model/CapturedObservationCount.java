/*
 * Binds one observation type and its per-status counts; both stay null when the JSON omits the
 * key.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CapturedObservationCount {
  @JsonProperty("type")
  public final String type = null;

  @JsonProperty("counts")
  public final List<CapturedCountWithStatus> counts = null;

  CapturedObservationCount() {}
}
