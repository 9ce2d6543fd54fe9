/*
 * Holds a country code in trimmed upper case, compared and hashed by that string and sent through
 * a parcel as it. create returns null for null or blank input instead of an instance.
 */
package com.cyterel.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.cyterel.model.WrappedStringAutogen;

import java.util.Locale;

/**
 * An ISO 3166 country code, upper case; create gives null for an empty or null code.
 */
public final class CountryCode extends WrappedStringAutogen {

    private final String value;

    private CountryCode(String value) {
        this.value = value;
    }

    @JsonCreator
    public static CountryCode create(String string) {
        if (string == null || string.trim().isEmpty()) {
            return null;
        }
        // Locale.US keeps upper-casing the same whatever the device locale; " de " becomes "DE".
        return new CountryCode(string.trim().toUpperCase(Locale.US));
    }

    public String string() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CountryCode && value.equals(((CountryCode) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Parcelable.Creator<CountryCode> CREATOR = new Parcelable.Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel in) {
            // Rebuilds straight from the string, skipping create's trim and blank check, since
            // writeToParcel wrote a value that create had already normalized.
            return new CountryCode(in.readString());
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}
