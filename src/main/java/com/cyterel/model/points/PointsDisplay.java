/*
 * Wraps the money shown for a points total; the field starts as a Money of 0 with a null currency.
 */
package com.cyterel.model.points;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PointsDisplay {
    @JsonProperty("money")
    public final Money money = new Money();
}
