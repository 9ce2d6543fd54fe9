/*
 * Cashout terms with a currency and a points conversion, both kept as raw strings. Jackson builds
 * instances only through create, which returns AutoParcel_CashoutInfo.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class CashoutInfo {
  @JsonProperty("currency")
  public abstract String currency();

  @JsonProperty("points_conversion")
  public abstract String pointsConversion();

  @JsonCreator
  public static CashoutInfo create(
      @JsonProperty("currency") String currency,
      @JsonProperty("points_conversion") String pointsConversion) {
    return new AutoParcel_CashoutInfo(currency, pointsConversion);
  }
}
