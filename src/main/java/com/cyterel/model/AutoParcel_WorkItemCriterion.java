/*
 * Immutable value for one work item criterion: a label, a value and an order string, all nullable,
 * plus a visibility flag. It provides value-based equality and hashing, Jackson property names,
 * and Android Parcel writing and reading in matching field order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

// Generated code from Auto Parcel. Do not modify!
final class AutoParcel_WorkItemCriterion extends WorkItemCriterion {

    private final String label;
    private final String value;
    private final String order;
    /**
     * Stored as a primitive. writeToParcel boxes it into a Boolean, and the Parcel constructor
     * unboxes the Boolean read back.
     */
    private final boolean visible;

    AutoParcel_WorkItemCriterion(
            String label,
            String value,
            String order,
            boolean visible) {
        this.label = label;
        this.value = value;
        this.order = order;
        this.visible = visible;
    }

    /**
     * label and value have package-private accessors, unlike order and visible, so only code in
     * this package calls them; the annotation still exposes them to Jackson.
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
        return "WorkItemCriterion{"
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
        if (o instanceof WorkItemCriterion) {
            WorkItemCriterion that = (WorkItemCriterion) o;
            // A null string field matches only null on the other side. The primitive flag is
            // compared with == since it cannot be null.
            return ((this.label == null) ? (that.label() == null) : this.label.equals(that.label()))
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
        h ^= (label == null) ? 0 : this.label.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= (order == null) ? 0 : this.order.hashCode();
        h *= 1000003;
        // Uses the same constants Boolean.hashCode does: 1231 for true, 1237 for false.
        h ^= this.visible ? 1231 : 1237;
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_WorkItemCriterion> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkItemCriterion>() {
        @Override
        public AutoParcel_WorkItemCriterion createFromParcel(Parcel in) {
            return new AutoParcel_WorkItemCriterion(in);
        }

        @Override
        public AutoParcel_WorkItemCriterion[] newArray(int size) {
            return new AutoParcel_WorkItemCriterion[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_WorkItemCriterion.class.getClassLoader();

    private AutoParcel_WorkItemCriterion(Parcel in) {
        // Order must match writeToParcel: label, value, order, visible. The fourth value comes
        // back as a Boolean and is unboxed when passed to the boolean parameter.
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
