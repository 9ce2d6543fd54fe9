/*
 * Carries a point amount for a PayPal cashout; each construction draws a fresh random UUID, which
 * is serialized under the uuid key.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

public class PaypalCashoutRequest {
  @JsonProperty("point_amount")
  public final int points;
  
  @JsonProperty("uuid")
  public final UUID requestUuid;
  
  public PaypalCashoutRequest(int points) {
    this.points = points;
    this.requestUuid = UUID.randomUUID();
  }
}
