package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Wraps a redeem request under a "request" key.
 */
public class RedeemTopupRequest {
  
  @JsonProperty("request") public RedeemItemRequest redeemRequest;
  
  /**
   * Makes a new request from the payload's points and phone number, so later changes to the
   * payload don't reach it.
   */
  public RedeemTopupRequest(RedeemItemRequest payload){
    redeemRequest = new RedeemItemRequest(payload.points, payload.phoneNumber);
  }
}
