/*
 * Immutable triple of size, quantity and size units, any of which may be null, bound to the
 * Jackson keys size, quantity and size_units and carried across Android Parcels. Because no value
 * is required, equals and hashCode treat null as a value of its own, and writeValue and readValue
 * pass nulls through the Parcel. Values are written and read in the order size, quantity,
 * sizeUnits. Reordering only one side would silently swap the two Floats, since they share a type.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_SizeQuantityUnitCombination extends SizeQuantityUnitCombination {

    private final Float size;
    private final Float quantity;
    private final String sizeUnits;

    /**
     * No null checks here, unlike the sibling types with required fields; every combination of
     * present and absent values is a valid instance.
     */
    AutoParcel_SizeQuantityUnitCombination(
            Float size,
            Float quantity,
            String sizeUnits) {
        this.size = size;
        this.quantity = quantity;
        this.sizeUnits = sizeUnits;
    }

    @JsonProperty("size")
    @Override
    public Float size() {
        return size;
    }

    @JsonProperty("quantity")
    @Override
    public Float quantity() {
        return quantity;
    }

    @JsonProperty("size_units")
    @Override
    public String sizeUnits() {
        return sizeUnits;
    }

    @Override
    public String toString() {
        return "SizeQuantityUnitCombination{"
            + "size=" + size
             + ", " + "quantity=" + quantity
             + ", " + "sizeUnits=" + sizeUnits
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SizeQuantityUnitCombination) {
            SizeQuantityUnitCombination that = (SizeQuantityUnitCombination) o;
            // Float.equals compares bit patterns, so two NaN sizes are equal while 0.0 and -0.0
            // are not. A null field matches only a null on the other side.
            return (this.size == null ? that.size() == null : this.size.equals(that.size()))
                && (this.quantity == null ? that.quantity() == null : this.quantity.equals(that.quantity()))
                && (this.sizeUnits == null ? that.sizeUnits() == null : this.sizeUnits.equals(that.sizeUnits()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null field contributes 0, which keeps hashCode consistent with equals, where two nulls
        // match.
        h ^= (this.size == null) ? 0 : this.size.hashCode();
        h *= 1000003;
        h ^= (this.quantity == null) ? 0 : this.quantity.hashCode();
        h *= 1000003;
        h ^= (this.sizeUnits == null) ? 0 : this.sizeUnits.hashCode();
        return h;
    }

    private static final ClassLoader CL = AutoParcel_SizeQuantityUnitCombination.class.getClassLoader();
    public static final Parcelable.Creator<AutoParcel_SizeQuantityUnitCombination> CREATOR
            = new Parcelable.Creator<AutoParcel_SizeQuantityUnitCombination>() {
        @Override
        public AutoParcel_SizeQuantityUnitCombination createFromParcel(Parcel in) {
            return new AutoParcel_SizeQuantityUnitCombination(in);
        }

        @Override
        public AutoParcel_SizeQuantityUnitCombination[] newArray(int size) {
            return new AutoParcel_SizeQuantityUnitCombination[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes. The casts accept null, so an absent value
     * comes back as null rather than failing.
     */
    private AutoParcel_SizeQuantityUnitCombination(Parcel in) {
        this(
            (java.lang.Float) in.readValue(CL),
            (java.lang.Float) in.readValue(CL),
            (java.lang.String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.size);
        dest.writeValue(this.quantity);
        dest.writeValue(this.sizeUnits);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
