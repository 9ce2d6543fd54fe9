/*
 * Wraps one required string as a PaymentProviderName value, with equality and hashing on that
 * string and Parcel support that writes and reads it as a single value.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PaymentProviderName extends PaymentProviderName {

    private final String string;

    AutoParcel_PaymentProviderName(
            String string) {
        // Both the public constructor and the Parcel constructor reach this check, so a null
        // string is never stored.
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
            if (o instanceof PaymentProviderName) {
                PaymentProviderName that = (PaymentProviderName) o;
                // Any PaymentProviderName with an equal string matches, whatever its class.
                eq = this.string.equals(that.string());
            }
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Example: a string whose hash is 3105 gives 1000003 xor 3105 = 1003106.
        int h = 1;
        h *= 1000003;
        h ^= this.string.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_PaymentProviderName> CREATOR
            = new Parcelable.Creator<AutoParcel_PaymentProviderName>() {
        @Override
        public AutoParcel_PaymentProviderName createFromParcel(Parcel in) {
            return new AutoParcel_PaymentProviderName(in);
        }

        @Override
        public AutoParcel_PaymentProviderName[] newArray(int size) {
            return new AutoParcel_PaymentProviderName[size];
        }
    };

    private AutoParcel_PaymentProviderName(Parcel in) {
        this(
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value written, and the Parcel constructor reads exactly one value back.
        dest.writeValue(this.string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final ClassLoader CL = AutoParcel_PaymentProviderName.class.getClassLoader();
}
