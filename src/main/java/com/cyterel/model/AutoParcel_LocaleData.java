/*
 * Holds a country, a language and a display name as an immutable LocaleData value, with value
 * equality, a hash, a readable string and Android Parcel support. Jackson reads the three
 * accessors under the keys "country", "language" and "display_name". writeToParcel writes the
 * fields one by one, and the private Parcel constructor reads them back in the same order before
 * passing them to the main constructor. Any of the three fields may be null, and equals, hashCode
 * and toString each handle that.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_LocaleData extends LocaleData {

    private final com.cyterel.model.local.CountryCode country;
    private final String language;
    private final String displayName;

    AutoParcel_LocaleData(
            com.cyterel.model.local.CountryCode country,
            String language,
            String displayName) {

        this.country = country;
        this.language = language;
        this.displayName = displayName;
    }

    @JsonProperty("country")
    @Override
    public com.cyterel.model.local.CountryCode country() {
        return country;
    }

    @JsonProperty("language")
    @Override
    public String language() {
        return language;
    }

    @JsonProperty("display_name")
    @Override
    public String displayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "LocaleData{"
                + "country=" + country
                + ", language=" + language
                + ", displayName=" + displayName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Compares against any LocaleData through its accessors, not only this class, so another
        // implementation holding the same three values is equal; a null field matches only a null
        // on the other side.
        boolean eq = o == this;
        if (!eq) {
            if (o instanceof LocaleData) {
                LocaleData that = (LocaleData) o;
                eq = (this.country == null ? that.country() == null : this.country.equals(that.country()))
                        && (this.language == null ? that.language() == null : this.language.equals(that.language()))
                        && (this.displayName == null ? that.displayName() == null : this.displayName.equals(that.displayName()));
            }
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and xors in that field's hash, so
        // field order changes the result; a null field adds 0.
        int h = 1;
        h *= 1000003;
        h ^= (this.country == null) ? 0 : this.country.hashCode();
        h *= 1000003;
        h ^= (this.language == null) ? 0 : this.language.hashCode();
        h *= 1000003;
        h ^= (this.displayName == null) ? 0 : this.displayName.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_LocaleData> CREATOR
            = new Parcelable.Creator<AutoParcel_LocaleData>() {
        @Override
        public AutoParcel_LocaleData createFromParcel(Parcel in) {
            return new AutoParcel_LocaleData(in);
        }

        @Override
        public AutoParcel_LocaleData[] newArray(int size) {
            return new AutoParcel_LocaleData[size];
        }
    };

    private AutoParcel_LocaleData(Parcel in) {
        // Reads in exactly the order writeToParcel writes, so changing one order without the other
        // puts values into the wrong fields.
        this(
            (com.cyterel.model.local.CountryCode) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.country);
        dest.writeValue(this.language);
        dest.writeValue(this.displayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Class loader passed to readValue so it can resolve the country type; it is declared after
     * CREATOR but is only read when a parcel is read, after class initialization has finished.
     */
    private static final ClassLoader CL = AutoParcel_LocaleData.class.getClassLoader();
}
