/*
 * Immutable value holding instruction text, which may be null, and a visibility flag, with Jackson
 * property names, value-based equality and hashing, and Android Parcel support. writeToParcel and
 * the private Parcel constructor handle the two fields in the same order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

// Generated code from Auto Parcel. Do not modify!
final class AutoParcel_WorkItemInstructions extends WorkItemInstructions {

    private final String value;
    private final boolean visible;

    AutoParcel_WorkItemInstructions(
            String value,
            boolean visible) {
        this.value = value;
        this.visible = visible;
    }

    @JsonProperty(value = "value")
    @Override
    public String value() {
        return value;
    }

    /**
     * Package-private while value() is public, so code outside this package cannot read the flag
     * through this accessor.
     */
    @JsonProperty(value = "visible")
    @Override
    boolean visible() {
        return visible;
    }

    @Override
    public String toString() {
        return "WorkItemInstructions{"
             + "value=" + value + ", "
             + "visible=" + visible
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkItemInstructions) {
            WorkItemInstructions that = (WorkItemInstructions) o;
            // Null text matches only null text, and the flag is compared with ==.
            return ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
                 && (this.visible == that.visible());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Worked case with value null and visible true: h = 1 * 1000003 = 1000003, XOR 0 leaves
        // 1000003, then one more multiply by 1000003 (wrapping as int) and XOR 1231.
        int h = 1;
        h *= 1000003;
        h ^= (value == null) ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= this.visible ? 1231 : 1237;
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_WorkItemInstructions> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkItemInstructions>() {
        @Override
        public AutoParcel_WorkItemInstructions createFromParcel(Parcel in) {
            return new AutoParcel_WorkItemInstructions(in);
        }

        @Override
        public AutoParcel_WorkItemInstructions[] newArray(int size) {
            return new AutoParcel_WorkItemInstructions[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_WorkItemInstructions.class.getClassLoader();

    private AutoParcel_WorkItemInstructions(Parcel in) {
        // Reads text then flag, the order writeToParcel writes them. The Boolean read is unboxed
        // into the primitive parameter.
        this(
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
        dest.writeValue(visible);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors.
        return 0;
    }

}
