/*
 * An amount with an ISO currency code, read from JSON or derived from points and formatted for the
 * device locale.
 */
package com.cyterel.model.points;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.CashoutInfo;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class Money {
    @JsonProperty("amount")
    public final double amount;

    @JsonProperty("currency")
    public final String currency;

    public Money() {
        this.amount = 0;
        this.currency = null;
    }

    public Money(String currency, double amount) {
        this.currency = currency;
        this.amount = amount;
    }

    public String showForDefaultLocale() {
        // Number style comes from the default locale, while the currency symbol comes from
        // this.currency.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // Currency.getInstance throws NullPointerException for the null currency left by the
        // no-arg constructor and IllegalArgumentException for an unknown code.
        format.setCurrency(Currency.getInstance(this.currency));
        return format.format(amount);
    }

    public static Money fromPoints(CashoutInfo cashoutInfo, long points) {
        // The rate arrives as a string and is parsed on each call, so 250 points at "0.01" give
        // 2.5; a non-numeric rate throws NumberFormatException.
        return new Money(cashoutInfo.currency(), points *  Double.parseDouble(cashoutInfo.pointsConversion()));
    }
}
