/*
 * Holds a FlexFormEntry as two maps keyed by FieldId: one maps each key to a single FlexOutput and
 * the other to a list of FlexOutput. They are exposed to Jackson as "single_outputs" and
 * "multi_outputs" and written to an Android Parcel. Both maps are required, so the constructor
 * throws NullPointerException for either null, and equals, hashCode and toString use them without
 * checks. The private Parcel constructor, reached through CREATOR, reads the maps back in the
 * order writeToParcel writes them.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.FieldId;

import java.util.List;
import java.util.Map;

// Generated code from Auto Parcel. Do not modify!

final class AutoParcel_FlexFormEntry extends FlexFormEntry {
    public static final Parcelable.Creator<AutoParcel_FlexFormEntry> CREATOR
            = new Parcelable.Creator<AutoParcel_FlexFormEntry>() {
        @Override
        public AutoParcel_FlexFormEntry createFromParcel(Parcel in) {
            return new AutoParcel_FlexFormEntry(in);
        }

        @Override
        public AutoParcel_FlexFormEntry[] newArray(int size) {
            return new AutoParcel_FlexFormEntry[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_FlexFormEntry.class.getClassLoader();

    private final Map<FieldId, FlexOutput> singleValueOutputs;
    private final Map<FieldId, List<FlexOutput>> multiValueOutputs;

    /**
     * Empty maps are accepted; only null is rejected. The map references are stored without
     * copying.
     */
    AutoParcel_FlexFormEntry(
            Map<FieldId, FlexOutput> singleValueOutputs,
            Map<FieldId, List<FlexOutput>> multiValueOutputs) {
        if (singleValueOutputs == null) {
            throw new NullPointerException("Null singleValueOutputs");
        }
        this.singleValueOutputs = singleValueOutputs;
        if (multiValueOutputs == null) {
            throw new NullPointerException("Null multiValueOutputs");
        }
        this.multiValueOutputs = multiValueOutputs;
    }

    @JsonProperty("single_outputs")
    @Override
    public Map<FieldId, FlexOutput> singleValueOutputs() {
        return singleValueOutputs;
    }

    @JsonProperty("multi_outputs")
    @Override
    public Map<FieldId, List<FlexOutput>> multiValueOutputs() {
        return multiValueOutputs;
    }

    @Override
    public String toString() {
        return "FlexFormEntry{"
                + "singleValueOutputs=" + singleValueOutputs + ", "
                + "multiValueOutputs=" + multiValueOutputs
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlexFormEntry) {
            FlexFormEntry that = (FlexFormEntry) o;
            // Map equality compares entries, so maps with the same entries in a different
            // insertion order are still equal. The list values are compared element by element, in
            // order.
            return (this.singleValueOutputs.equals(that.singleValueOutputs()))
                    && (this.multiValueOutputs.equals(that.multiValueOutputs()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= singleValueOutputs.hashCode();
        h *= 1000003;
        h ^= multiValueOutputs.hashCode();
        return h;
    }

    private AutoParcel_FlexFormEntry(Parcel in) {
        // Both reads use raw Map casts and differ only by position: the first read is
        // singleValueOutputs.
        this(
            (Map) in.readValue(CL),
            (Map) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(singleValueOutputs);
        dest.writeValue(multiValueOutputs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
