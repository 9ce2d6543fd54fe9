/*
 * Holds an immutable country as a required ISO code and a required name, with the code exposed to
 * JSON under the key "code". Values are compared field by field against any Country, and parceled
 * by writing code then name and reading them back in that order through the checking constructor.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Country extends Country {

    public static final Parcelable.Creator<AutoParcel_Country> CREATOR =
            new Parcelable.Creator<AutoParcel_Country>() {
                @Override
                public AutoParcel_Country createFromParcel(Parcel in) {
                    return new AutoParcel_Country(in);
                }

                @Override
                public AutoParcel_Country[] newArray(int size) {
                    return new AutoParcel_Country[size];
                }
            };
    private static final ClassLoader CL = AutoParcel_Country.class.getClassLoader();
    private final String isoCode;
    private final String name;

    AutoParcel_Country(
            String isoCode,
            String name) {
        // Both fields are checked before use, so equals, hashCode and toString can dereference
        // them without null guards.
        if (isoCode == null) {
            throw new NullPointerException("Null isoCode");
        }
        this.isoCode = isoCode;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
    }

    @JsonProperty("code")
    @Override
    public String isoCode() {
        return isoCode;
    }

    @JsonProperty("name")
    @Override
    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return "Country{"
                + "isoCode=" + isoCode + ", "
                + "name=" + name
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Country) {
            Country that = (Country) o;
            return (this.isoCode.equals(that.isoCode()))
                    && (this.name.equals(that.name()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes each field in turn: h starts at 1, is multiplied by 1000003 and XORed with a
        // field's hash, then the same again for the next field, with int overflow wrapping. For
        // isoCode "a" (hash 97) the first step gives 1000003 ^ 97 = 999970.
        int h = 1;
        h *= 1000003;
        h ^= this.isoCode.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        return h;
    }

    private AutoParcel_Country(Parcel in) {
        // Both values are strings, so swapping these reads relative to writeToParcel would
        // exchange code and name without any error.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isoCode);
        dest.writeValue(this.name);
    }

}
