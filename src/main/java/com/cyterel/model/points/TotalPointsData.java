/*
 * Pairs a Bank with a PointsDisplay to describe a points total.
 */
package com.cyterel.model.points;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TotalPointsData {
    @JsonProperty("bank")
    public final Bank bank;

    @JsonProperty("display")
    public final PointsDisplay pointsDisplay;

    /**
     * Both parts get zeroed defaults, so neither field is null when the JSON lacks them.
     */
    public TotalPointsData() {
        this.bank = new Bank();
        this.pointsDisplay = new PointsDisplay();
    }

    /**
     * Only the bank is supplied; the display keeps its default Money.
     */
    public TotalPointsData(Bank bank) {
        this.bank = bank;
        this.pointsDisplay = new PointsDisplay();
    }
}
