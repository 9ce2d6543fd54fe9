/*
 * Describes a PayPal payment account read from JSON: the abstract accessors name the JSON keys,
 * and Jackson builds instances through create.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class PaypalPaymentAccount {
  @JsonProperty("paypal_email") public abstract String email();
  @JsonProperty("first_name") public abstract String firstName();
  @JsonProperty("id") public abstract int id();
  @JsonProperty("last_name") public abstract String lastname();
  @JsonProperty("user_id") public abstract int userId();

  /**
   * The parameter order is id, userId, email, first name and last name, which is not the order in
   * which the accessors are declared.
   */
  @JsonCreator
  static PaypalPaymentAccount create(@JsonProperty("id") int id,
      @JsonProperty("user_id") int userId,
      @JsonProperty("paypal_email") String email,
      @JsonProperty("first_name") String firstName,
      @JsonProperty("last_name") String lastName) {
    return new AutoParcel_PaypalPaymentAccount(id, userId, email, firstName, lastName);
  }
}
