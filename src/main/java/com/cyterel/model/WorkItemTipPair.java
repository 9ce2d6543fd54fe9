/*
 * One label/value row of a tip body with an order string, read from JSON or made from a
 * WorkItemCriterion; create keeps every argument as given, and the Optional getters expose the
 * nullable label and value.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;

public abstract class WorkItemTipPair implements Parcelable {

    @JsonProperty("value")
    public abstract String value();

    @JsonProperty("label")
    public abstract String label();

    @JsonProperty("order")
    public abstract String order();

    @JsonCreator
    public static WorkItemTipPair create(
            @JsonProperty("label") String label,
            @JsonProperty("value") String value,
            @JsonProperty("order") String order) {
        // Pairs made from criteria get a null label or value whenever the criterion's was empty.
        return new AutoParcel_WorkItemTipPair(label, value, order);
    }

    @JsonIgnore
    public Optional<String> getLabel() {
        return Optional.fromNullable(label());
    }

    @JsonIgnore
    public Optional<String> getValue() {
        return Optional.fromNullable(value());
    }
}
