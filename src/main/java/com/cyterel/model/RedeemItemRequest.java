package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A top-up of the given points to a phone number.
 */
public class RedeemItemRequest {
  /**
   * Points and phone number are set once and serialized under these snake_case names.
   */
  @JsonProperty("point_amount") public final int points;
  @JsonProperty("phone_number") public final PhoneNumber phoneNumber;

  public RedeemItemRequest(int points, PhoneNumber phoneNumber) {
    this.points = points;
    this.phoneNumber = phoneNumber;
  }
}
