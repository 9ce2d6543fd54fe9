/*
 * Holds packaging details as an immutable Packaging value: a required size and size unit and an
 * optional quantity, all stored as strings and read by Jackson under "size", "size_units" and
 * "quantity". The constructor enforces the two required fields, and reading from a Parcel goes
 * through it, so a parcel with a null size fails on read. Equality and hashing use all three
 * fields, and a null quantity equals only another null.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Packaging extends Packaging {

    private final String size;
    private final String sizeUnits;
    private final String quantity;

    AutoParcel_Packaging(
            String size,
            String sizeUnits,
            String quantity) {
        // Size is checked before sizeUnits, so when both are null the exception names size.
        if (size == null) {
            throw new NullPointerException("Null size");
        }
        this.size = size;
        if (sizeUnits == null) {
            throw new NullPointerException("Null sizeUnits");
        }
        this.sizeUnits = sizeUnits;
        this.quantity = quantity;
    }

    @JsonProperty("size")
    @Override
    public String size() {
        return size;
    }

    @JsonProperty("size_units")
    @Override
    public String sizeUnits() {
        return sizeUnits;
    }

    @JsonProperty("quantity")
    @Override
    public String quantity() {
        return quantity;
    }

    @Override
    public String toString() {
        return "Packaging{"
                + "size=" + size
                + ", sizeUnits=" + sizeUnits
                + ", quantity=" + quantity
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = o == this;
        if (!eq) {
            if (o instanceof Packaging) {
                Packaging that = (Packaging) o;
                // Only quantity needs a null guard, since the constructor already rejects null for
                // the other two fields.
                eq = this.size.equals(that.size())
                        && this.sizeUnits.equals(that.sizeUnits())
                        && (this.quantity == null ? that.quantity() == null : this.quantity.equals(that.quantity()));
            }
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // A null quantity adds 0 at the last step of the multiply-by-1000003-then-xor chain.
        int h = 1;
        h *= 1000003;
        h ^= this.size.hashCode();
        h *= 1000003;
        h ^= this.sizeUnits.hashCode();
        h *= 1000003;
        h ^= (this.quantity == null) ? 0 : this.quantity.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_Packaging> CREATOR
            = new Parcelable.Creator<AutoParcel_Packaging>() {
        @Override
        public AutoParcel_Packaging createFromParcel(Parcel in) {
            return new AutoParcel_Packaging(in);
        }

        @Override
        public AutoParcel_Packaging[] newArray(int size) {
            return new AutoParcel_Packaging[size];
        }
    };

    private AutoParcel_Packaging(Parcel in) {
        // Reads the three strings in the order writeToParcel writes them.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.size);
        dest.writeValue(this.sizeUnits);
        dest.writeValue(this.quantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final ClassLoader CL = AutoParcel_Packaging.class.getClassLoader();
}
