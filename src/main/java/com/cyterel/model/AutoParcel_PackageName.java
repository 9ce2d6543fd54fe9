/*
 * Wraps one required string as a PackageName value, with equality and a hash based on that string,
 * and moves it through a Parcel as a single value.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PackageName extends PackageName {

    private final String string;

    AutoParcel_PackageName(
            String string) {
        // The Parcel constructor also comes through here, so reading a null string from a parcel
        // throws.
        if (string == null) {
            throw new NullPointerException("Null string");
        }
        this.string = string;
    }

    @Override
    public String string() {
        return string;
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = o == this;
        if (!eq) {
            if (o instanceof PackageName) {
                PackageName that = (PackageName) o;
                // Matches any PackageName, not only this class, whose string is equal.
                eq = this.string.equals(that.string());
            }
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Example: for "ab", whose String hash is 3105, h becomes 1000003 xor 3105 = 1003106.
        int h = 1;
        h *= 1000003;
        h ^= this.string.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_PackageName> CREATOR
            = new Parcelable.Creator<AutoParcel_PackageName>() {
        @Override
        public AutoParcel_PackageName createFromParcel(Parcel in) {
            return new AutoParcel_PackageName(in);
        }

        @Override
        public AutoParcel_PackageName[] newArray(int size) {
            return new AutoParcel_PackageName[size];
        }
    };

    private AutoParcel_PackageName(Parcel in) {
        this(
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final ClassLoader CL = AutoParcel_PackageName.class.getClassLoader();
}
