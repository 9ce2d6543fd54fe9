/*
 * Holds a Condition as a required operator plus an optional string value, exposed to Jackson under
 * the JSON keys "op" and "value" and written to an Android Parcel. The constructor rejects a null
 * operator. equals and hashCode use both fields and treat two null values as equal. CREATOR
 * rebuilds instances through the private Parcel constructor, which must read the fields in the
 * order writeToParcel writes them.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

// Generated code from Auto Parcel. Do not modify!

final class AutoParcel_Condition extends Condition {
    public static final Parcelable.Creator<AutoParcel_Condition> CREATOR
            = new Parcelable.Creator<AutoParcel_Condition>() {
        @Override
        public AutoParcel_Condition createFromParcel(Parcel in) {
            return new AutoParcel_Condition(in);
        }

        @Override
        public AutoParcel_Condition[] newArray(int size) {
            return new AutoParcel_Condition[size];
        }
    };
    /**
     * Class loader passed to readValue so the Parcel can resolve this module's classes when it
     * rebuilds field values.
     */
    private static final ClassLoader CL = AutoParcel_Condition.class.getClassLoader();

    private final Operator operator;
    private final String value;

    AutoParcel_Condition(
            Operator operator,
            String value) {
        if (operator == null) {
            throw new NullPointerException("Null operator");
        }
        this.operator = operator;
        this.value = value;
    }

    @JsonProperty("op")
    @Override
    public Operator operator() {
        return operator;
    }

    @JsonProperty("value")
    @Override
    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return "Condition{"
                + "operator=" + operator + ", "
                + "value=" + value
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Condition, not only this class, so the comparison goes through the other
        // object's accessors.
        if (o instanceof Condition) {
            Condition that = (Condition) o;
            return (this.operator.equals(that.operator()))
                    && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // With a null value the result is (1000003 ^ operator.hashCode()) * 1000003, because the
        // null value contributes 0 to the final XOR.
        h *= 1000003;
        h ^= operator.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        return h;
    }

    /**
     * Reads operator first and then value. Swapping the order here or in writeToParcel would cast
     * the wrong object.
     */
    private AutoParcel_Condition(Parcel in) {
        this(
            (Operator) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(operator);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
