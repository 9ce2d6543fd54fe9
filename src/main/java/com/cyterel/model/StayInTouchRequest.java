/*
 * Request body that sends demographic data as an untyped JSON tree under demographic_data, so its
 * inner keys need no matching Java class.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.node.ObjectNode;

@JsonIgnoreProperties(ignoreUnknown=true)
public class StayInTouchRequest {


  @JsonProperty("demographic_data")
  public final ObjectNode demographicData;

  public StayInTouchRequest(ObjectNode demographicData) {
    this.demographicData = demographicData;
  }
}
