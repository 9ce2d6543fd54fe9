/*
 * Wraps one non-null String as a label value object that compares by that string, hashes from it,
 * and round-trips through an Android Parcel as a single value.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_InputOptionLabel extends InputOptionLabel {

    private final String string;

    /**
     * Rejects null with NullPointerException, so string() never returns null.
     */
    AutoParcel_InputOptionLabel(
            String string) {
        if (string == null) {
            throw new NullPointerException("Null string");
        }
        this.string = string;
    }

    @Override
    public String string() {
        return string;
    }

    /**
     * Equal to any InputOptionLabel whose string() matches exactly, case included.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InputOptionLabel) {
            InputOptionLabel that = (InputOptionLabel) o;
            return (this.string.equals(that.string()));
        }
        return false;
    }

    /**
     * One-field fold: 1000003 XOR the string's hash. Example for "a" (hash 97): 1000003 ^ 97 =
     * 999970.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.string.hashCode();
        return h;
    }

    /**
     * Android uses CREATOR to rebuild labels; newArray only allocates.
     */
    public static final Parcelable.Creator<AutoParcel_InputOptionLabel> CREATOR = new Parcelable.Creator<AutoParcel_InputOptionLabel>() {
        @Override
        public AutoParcel_InputOptionLabel createFromParcel(Parcel in) {
            return new AutoParcel_InputOptionLabel(in);
        }

        @Override
        public AutoParcel_InputOptionLabel[] newArray(int size) {
            return new AutoParcel_InputOptionLabel[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_InputOptionLabel.class.getClassLoader();

    /**
     * Reads the single String written by writeToParcel; a null there fails the constructor check.
     */
    private AutoParcel_InputOptionLabel(Parcel in) {
        this(
                (String) in.<String>readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.string);
    }

    /**
     * Zero: no file descriptors inside.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
