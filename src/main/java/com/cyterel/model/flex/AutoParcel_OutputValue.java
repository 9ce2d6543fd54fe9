/*
 * Wraps one non-null String as an output value object that compares by that exact string, hashes
 * from it, and is written to and read from an Android Parcel as a single value.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_OutputValue extends OutputValue {

    private final String string;

    /**
     * Null throws NullPointerException, so string() is always usable without a null check.
     */
    AutoParcel_OutputValue(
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
     * Case-sensitive: "Yes" and "yes" are different values; any OutputValue subclass with the same
     * string is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OutputValue) {
            OutputValue that = (OutputValue) o;
            return (this.string.equals(that.string()));
        }
        return false;
    }

    /**
     * 1000003 XOR the string's hash; for "a" (hash 97) that is 999970, so equal strings give equal
     * hashes.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.string.hashCode();
        return h;
    }

    /**
     * Android rebuilds values through CREATOR; newArray only allocates.
     */
    public static final Parcelable.Creator<AutoParcel_OutputValue> CREATOR = new Parcelable.Creator<AutoParcel_OutputValue>() {
        @Override
        public AutoParcel_OutputValue createFromParcel(Parcel in) {
            return new AutoParcel_OutputValue(in);
        }

        @Override
        public AutoParcel_OutputValue[] newArray(int size) {
            return new AutoParcel_OutputValue[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_OutputValue.class.getClassLoader();

    /**
     * Reads back the one String that writeToParcel wrote.
     */
    private AutoParcel_OutputValue(Parcel in) {
        this(
                (String) in.<String>readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
