/*
 * Models one criterion a work item must meet, built from JSON through create, which turns empty
 * label or value strings into null and folds their presence into the visible flag; the Optional
 * getters then expose the possibly-null label and value.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.util.StringUtil;

public abstract class WorkItemCriterion implements Parcelable {

    @JsonProperty("value")
    abstract String value();

    @JsonProperty("label")
    abstract String label();

    @JsonProperty("order")
    public abstract String order();

    @JsonProperty("visible")
    public abstract boolean visible();

    @JsonCreator
    public static WorkItemCriterion create(
            @JsonProperty("label") String label,
            @JsonProperty("value") String value,
            @JsonProperty("order") String order,
            @JsonProperty("visible") boolean visible) {

        // If either label or value is null or the empty string (""), then
        // `visible()` will be false.
        boolean hasValues = false;
        if (StringUtil.isNullOrEmpty(label)) label = null;
        if (StringUtil.isNullOrEmpty(value)) value = null;
        // The non-short-circuit & below joins this with the incoming flag, so visible ends up true
        // only when both hold.
        if (label != null && value != null) hasValues = true;

        return new AutoParcel_WorkItemCriterion(
                label,
                value,
                order,
                hasValues & visible);
    }

    @JsonIgnore
    public int getHashcode() {
        // Hashes the concatenation of label and value, where a null part is rendered as the text
        // "null"; for example label "Size" with no value hashes the string "Sizenull".
        return (label() + value()).hashCode();
    }

    @JsonIgnore
    public Optional<String> getLabel() { return Optional.fromNullable(label()); }

    @JsonIgnore
    public Optional<String> getValue() {
        return Optional.fromNullable(value());
    }
}
