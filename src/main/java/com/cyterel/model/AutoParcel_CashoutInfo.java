/*
 * Immutable pair of a currency and a points-conversion string, exposed under the JSON names
 * currency and points_conversion, with value equality. It is not parcelable.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_CashoutInfo extends CashoutInfo {

  private final String currency;
  private final String pointsConversion;

  /**
   * Both values are required, and a null throws NullPointerException naming the field. That is why
   * equals and hashCode use them without null checks.
   */
  AutoParcel_CashoutInfo(
      String currency,
      String pointsConversion) {
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
    if (pointsConversion == null) {
      throw new NullPointerException("Null pointsConversion");
    }
    this.pointsConversion = pointsConversion;
  }

  @JsonProperty("currency")
  @Override
  public String currency() {
    return currency;
  }

  @JsonProperty("points_conversion")
  @Override
  public String pointsConversion() {
    return pointsConversion;
  }

  @Override
  public String toString() {
    return "CashoutInfo{"
        + "currency=" + currency + ", "
        + "pointsConversion=" + pointsConversion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CashoutInfo) {
      CashoutInfo that = (CashoutInfo) o;
      return (this.currency.equals(that.currency()))
          && (this.pointsConversion.equals(that.pointsConversion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, the result is ((1 * 1000003) ^ currency.hashCode()) * 1000003 ^
    // pointsConversion.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= currency.hashCode();
    h *= 1000003;
    h ^= pointsConversion.hashCode();
    return h;
  }
}
