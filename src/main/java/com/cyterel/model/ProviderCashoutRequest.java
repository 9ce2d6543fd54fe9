package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * Payout request body for a payment provider; like PaypalCashoutRequest, each instance carries its
 * own fresh uuid.
 */
public class ProviderCashoutRequest {
  @JsonProperty("point_amount")
  public final int points;

  @JsonProperty("uuid")
  public final UUID requestUuid;

  public ProviderCashoutRequest(int points) {
    this.points = points;
    // A new random uuid for every instance. Building a second request for the same points gives a
    // different uuid.
    this.requestUuid = UUID.randomUUID();
  }
}
