/*
 * Holds a rule read from JSON as an operator and a comparison string, which isSatisfied tests
 * against one FlexOutput.
 */
package com.cyterel.model.flex;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;

import java.util.Locale;

public abstract class Condition implements Parcelable {

    @JsonProperty("op")
    public abstract Operator operator();
    @JsonProperty("value")
    public abstract String value();

    @JsonCreator
    public static Condition create(@JsonProperty("op") Operator operator,
                                   @JsonProperty("value") String value) {
        return new AutoParcel_Condition(operator, value);
    }

    /**
     * A null result and a result with a null value both count as having no value. The switch
     * throws NullPointerException if operator() is null.
     */
    public boolean isSatisfied(FlexOutput result) {
        Optional<OutputValue> outputValue = (result != null) ? Optional.fromNullable(result.value()) : Optional.<OutputValue>absent();
        switch (operator()) {
            // Example: value() "yes" matches an output string "yes" but not "Yes"; a null value()
            // never matches.
            case EQ:
                return outputValue.isPresent() && outputValue.get().string().equals(this.value());
            default:
                return false;
        }
    }

    public enum Operator {
        EQ;

        /**
         * Upper-cases with Locale.ENGLISH, so "eq" maps to EQ, and any unrecognized text such as
         * "ne" also falls back to EQ instead of failing.
         */
        @JsonCreator
        public static Operator fromJson(String operator) {
            try {
                return valueOf(operator.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                return EQ;
            }
        }
    }

}
