/*
 * Immutable payment-account value. The constructor rejects null text fields, and each accessor
 * exposes its field under the JSON key named in its @JsonProperty annotation. equals, hashCode and
 * toString are built from all five fields. Equality is checked against the abstract parent type
 * through its accessors, so any implementation holding the same values compares equal.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_PaypalPaymentAccount extends PaypalPaymentAccount {

  private final int id;
  private final int userId;
  private final String email;
  private final String firstName;
  private final String lastname;

  /**
   * id and userId are primitives and accept any int. email, firstName and lastname must be
   * non-null; a null one throws a NullPointerException that names the field.
   */
  AutoParcel_PaypalPaymentAccount(
      int id,
      int userId,
      String email,
      String firstName,
      String lastname) {
    this.id = id;
    this.userId = userId;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastname == null) {
      throw new NullPointerException("Null lastname");
    }
    this.lastname = lastname;
  }

  @JsonProperty("id")
  @Override
  public int id() {
    return id;
  }

  @JsonProperty("user_id")
  @Override
  public int userId() {
    return userId;
  }

  @JsonProperty("paypal_email")
  @Override
  public String email() {
    return email;
  }

  @JsonProperty("first_name")
  @Override
  public String firstName() {
    return firstName;
  }

  @JsonProperty("last_name")
  @Override
  public String lastname() {
    return lastname;
  }

  @Override
  public String toString() {
    return "PaypalPaymentAccount{"
        + "id=" + id
        + ", userId=" + userId
        + ", email=" + email
        + ", firstName=" + firstName
        + ", lastname=" + lastname
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaypalPaymentAccount) {
      PaypalPaymentAccount that = (PaypalPaymentAccount) o;
      return (this.id == that.id())
          && (this.userId == that.userId())
          && (this.email.equals(that.email()))
          && (this.firstName.equals(that.firstName()))
          && (this.lastname.equals(that.lastname()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running value by 1000003 and then XOR-ing in that
    // field's hash; int overflow simply wraps around.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.userId;
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.firstName.hashCode();
    h *= 1000003;
    h ^= this.lastname.hashCode();
    return h;
  }

}
