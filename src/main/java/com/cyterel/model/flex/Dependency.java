/*
 * Pairs a Condition with a map of attribute overrides read from JSON, whose keys are
 * case-insensitive enum names. dependentNecessity turns the NECESSITY entry into a Necessity.
 */
package com.cyterel.model.flex;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Necessity;

import java.util.Locale;
import java.util.Map;

public abstract class Dependency implements Parcelable {

    @JsonProperty("condition")
    public abstract Condition condition();
    @JsonProperty("attributes")
    public abstract Map<Attribute, String> attributes();

    @JsonCreator
    public static Dependency create(@JsonProperty("condition") Condition condition,
                                    @JsonProperty("attributes") Map<Attribute, String> attributes) {
        return new AutoParcel_Dependency(condition, attributes);
    }

    /**
     * Absent both when the key is missing and when it maps to null. affectsNecessity checks only
     * the key, so a NECESSITY key with a null value affects necessity while this still returns
     * absent.
     */
    public Optional<Necessity> dependentNecessity() {
        String necessityString = attributes().get(Attribute.NECESSITY);
        if (necessityString != null) {
            return Optional.of(Necessity.fromJson(necessityString));
        } else {
            return Optional.absent();
        }
    }

    public boolean affectsNecessity() {
        return attributes().keySet().contains(Attribute.NECESSITY);
    }

    public enum Attribute {
        NECESSITY,
        VISIBLE;

        /**
         * Locale.ENGLISH keeps upper-casing independent of the device locale; unlike
         * Condition.Operator, an unknown name is not caught and valueOf throws
         * IllegalArgumentException.
         */
        @JsonCreator
        public static Attribute fromJson(String attribute) {
            return valueOf(attribute.toUpperCase(Locale.ENGLISH));
        }

        /**
         * Serializes as the upper-case constant name, NECESSITY or VISIBLE.
         */
        @JsonValue
        @Override
        public String toString() {
            return super.toString().toUpperCase(Locale.ENGLISH);
        }
    }

}
