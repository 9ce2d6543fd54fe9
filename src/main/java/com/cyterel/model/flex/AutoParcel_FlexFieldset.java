/*
 * Holds a FlexFieldset: a required name, an optional legend and a required list of FlexInput.
 * These are exposed to Jackson as "name", "legend" and "inputs" and written to an Android Parcel.
 * The constructor throws NullPointerException for a null name or a null inputs list, which leaves
 * legend as the only field that equals and hashCode must guard for null. CREATOR rebuilds
 * instances through the private Parcel constructor, which reads name, legend and inputs in the
 * order writeToParcel writes them.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

// Generated code from Auto Parcel. Do not modify!

final class AutoParcel_FlexFieldset extends FlexFieldset {
    public static final Parcelable.Creator<AutoParcel_FlexFieldset> CREATOR
            = new Parcelable.Creator<AutoParcel_FlexFieldset>() {
        @Override
        public AutoParcel_FlexFieldset createFromParcel(Parcel in) {
            return new AutoParcel_FlexFieldset(in);
        }

        @Override
        public AutoParcel_FlexFieldset[] newArray(int size) {
            return new AutoParcel_FlexFieldset[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_FlexFieldset.class.getClassLoader();

    private final String name;
    private final String legend;
    private final List<FlexInput> inputs;

    AutoParcel_FlexFieldset(
            String name,
            String legend,
            List<FlexInput> inputs) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.legend = legend;
        // An empty list passes this check; only null is rejected.
        if (inputs == null) {
            throw new NullPointerException("Null inputs");
        }
        this.inputs = inputs;
    }

    @JsonProperty("name")
    @Override
    public String name() {
        return name;
    }

    @JsonProperty("legend")
    @Override
    public String legend() {
        return legend;
    }

    @JsonProperty("inputs")
    @Override
    public List<FlexInput> inputs() {
        return inputs;
    }

    @Override
    public String toString() {
        return "FlexFieldset{"
                + "name=" + name + ", "
                + "legend=" + legend + ", "
                + "inputs=" + inputs
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlexFieldset) {
            FlexFieldset that = (FlexFieldset) o;
            // List equality is order-sensitive, so the same inputs in a different order make two
            // fieldsets unequal.
            return (this.name.equals(that.name()))
                    && ((this.legend == null) ? (that.legend() == null) : this.legend.equals(that.legend()))
                    && (this.inputs.equals(that.inputs()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        // A null legend contributes 0 here. This matches equals, which treats two null legends as
        // equal.
        h ^= (legend == null) ? 0 : legend.hashCode();
        h *= 1000003;
        h ^= inputs.hashCode();
        return h;
    }

    private AutoParcel_FlexFieldset(Parcel in) {
        // The two String reads are told apart only by position: the first is name and the second
        // is legend.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (List) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(legend);
        dest.writeValue(inputs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
