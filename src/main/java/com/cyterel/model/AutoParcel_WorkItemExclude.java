/*
 * Immutable value for a work item exclude with the same four properties as a criterion (label,
 * value, order and visible), except that label must not be null. It provides value-based equality
 * and hashing, Jackson property names, and Android Parcel support with write and read order kept
 * in step. The Parcel constructor hands off to the main one, so rebuilt instances get the same
 * label check.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

// Generated code from Auto Parcel. Do not modify!
final class AutoParcel_WorkItemExclude extends WorkItemExclude {

    private final String label;
    private final String value;
    private final String order;
    private final boolean visible;

    AutoParcel_WorkItemExclude(
            String label,
            String value,
            String order,
            boolean visible) {
        // label is the only required field. A null label throws here, including when an instance
        // is rebuilt from a parcel.
        if (label == null) {
            throw new NullPointerException("Null label");
        }
        this.label = label;
        this.value = value;
        this.order = order;
        this.visible = visible;
    }

    /**
     * Package-private accessor, like value(), but still annotated so Jackson handles it under the
     * key label.
     */
    @JsonProperty(value = "label")
    @Override
    String label() {
        return label;
    }

    @JsonProperty(value = "value")
    @Override
    String value() {
        return value;
    }

    @JsonProperty(value = "order")
    @Override
    public String order() {
        return order;
    }

    @JsonProperty(value = "visible")
    @Override
    public boolean visible() {
        return visible;
    }

    @Override
    public String toString() {
        return "WorkItemExclude{"
             + "label=" + label + ", "
             + "value=" + value + ", "
             + "order=" + order + ", "
             + "visible=" + visible
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkItemExclude) {
            WorkItemExclude that = (WorkItemExclude) o;
            // label is compared directly because the constructor guarantees it is not null. value
            // and order may be null and then match only another null.
            return (this.label.equals(that.label()))
                 && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
                 && ((this.order == null) ? (that.order() == null) : this.order.equals(that.order()))
                 && (this.visible == that.visible());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // label is hashed with no null guard. value and order add 0 when null, and visible adds
        // 1231 or 1237 as Boolean.hashCode would.
        h ^= this.label.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= (order == null) ? 0 : this.order.hashCode();
        h *= 1000003;
        h ^= this.visible ? 1231 : 1237;
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_WorkItemExclude> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkItemExclude>() {
        @Override
        public AutoParcel_WorkItemExclude createFromParcel(Parcel in) {
            return new AutoParcel_WorkItemExclude(in);
        }

        @Override
        public AutoParcel_WorkItemExclude[] newArray(int size) {
            return new AutoParcel_WorkItemExclude[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_WorkItemExclude.class.getClassLoader();

    private AutoParcel_WorkItemExclude(Parcel in) {
        // Reads label, value, order, visible in writeToParcel's order. The last comes back as a
        // Boolean and is unboxed into the primitive parameter.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(label);
        dest.writeValue(value);
        dest.writeValue(order);
        dest.writeValue(visible);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors.
        return 0;
    }

}
