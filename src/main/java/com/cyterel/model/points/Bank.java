/*
 * Holds the redeemable points count read from redeemable_points, which stays 0 if the JSON lacks
 * it.
 */
package com.cyterel.model.points;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Bank {
    @JsonProperty("redeemable_points")
    public final int redeemable;

    Bank() {
        redeemable = 0;
    }
}
