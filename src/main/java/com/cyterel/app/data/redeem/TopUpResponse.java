/*
 * Response body for a top-up quote that Jackson fills from the "points", "local_price" and
 * "currency" keys, skipping any other keys.
 */
package com.cyterel.app.data.redeem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopUpResponse {
	@JsonProperty("points")
	public final int pointsRequired;

	@JsonProperty("local_price")
	public final double localPrice;

	@JsonProperty("currency")
	public final String currency;

	@Override
	public String toString() {
		// String.valueOf prints the double in its shortest form, so 1.5 shows as 1.5 rather than
		// the 1.500000 that %f would give.
		return String.format(Locale.US, "TopUpResponse(currency='%s', points='%d', localPrice='%s')", currency, pointsRequired, String.valueOf(localPrice));
	}


	/**
	 * Fields that the JSON omits keep these markers: -1 for the numbers and null for the currency.
	 */
	public TopUpResponse() {
		localPrice = -1.0d;
		currency = null;
		pointsRequired = -1;
	}

}
