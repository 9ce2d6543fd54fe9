/*
 * Response whose demographic_data tree is kept as raw JSON. Any other keys in the reply are
 * ignored.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.node.ObjectNode;

@JsonIgnoreProperties(ignoreUnknown=true)
public class StayInTouchResponse {

  @JsonProperty("demographic_data")
  public ObjectNode demographicData;

}
