/*
 * Holds a Dependency as a required Condition and a required map from Attribute to string. These
 * are exposed to Jackson as "condition" and "attributes" and written to an Android Parcel. The
 * constructor throws NullPointerException if either argument is null, so equals, hashCode and
 * toString need no null checks. The private Parcel constructor, reached through CREATOR, reads the
 * fields in the same order writeToParcel writes them.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

// Generated code from Auto Parcel. Do not modify!

final class AutoParcel_Dependency extends Dependency {
    public static final Parcelable.Creator<AutoParcel_Dependency> CREATOR
            = new Parcelable.Creator<AutoParcel_Dependency>() {
        @Override
        public AutoParcel_Dependency createFromParcel(Parcel in) {
            return new AutoParcel_Dependency(in);
        }

        @Override
        public AutoParcel_Dependency[] newArray(int size) {
            return new AutoParcel_Dependency[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_Dependency.class.getClassLoader();

    private final Condition condition;
    private final Map<Attribute, String> attributes;

    AutoParcel_Dependency(
            Condition condition,
            Map<Attribute, String> attributes) {
        if (condition == null) {
            throw new NullPointerException("Null condition");
        }
        this.condition = condition;
        if (attributes == null) {
            throw new NullPointerException("Null attributes");
        }
        // The map reference is stored as given, so later changes made by the caller show through
        // attributes() and alter equals and hashCode.
        this.attributes = attributes;
    }

    @JsonProperty("condition")
    @Override
    public Condition condition() {
        return condition;
    }

    @JsonProperty("attributes")
    @Override
    public Map<Attribute, String> attributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "Dependency{"
                + "condition=" + condition + ", "
                + "attributes=" + attributes
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Dependency) {
            Dependency that = (Dependency) o;
            // Map equality compares entries, so two attribute maps holding the same pairs match
            // whatever their iteration order.
            return (this.condition.equals(that.condition()))
                    && (this.attributes.equals(that.attributes()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= condition.hashCode();
        h *= 1000003;
        h ^= attributes.hashCode();
        return h;
    }

    private AutoParcel_Dependency(Parcel in) {
        // The raw Map cast is unchecked, so the key and value types are not verified at read time.
        this(
            (Condition) in.readValue(CL),
            (Map) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(condition);
        dest.writeValue(attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
