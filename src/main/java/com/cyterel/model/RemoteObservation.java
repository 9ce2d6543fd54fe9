/*
 * Receives an observation's status, uuid and points from JSON and ignores other keys; points stays
 * null when the key is absent.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemoteObservation{
  @JsonProperty("status") public String status;
  @JsonProperty("uuid") public String uuid;
  @JsonProperty("points") public Integer points;
}
