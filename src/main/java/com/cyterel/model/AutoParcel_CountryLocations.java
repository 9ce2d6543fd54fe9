/*
 * Pairs a required Country with its required list of City entries, read from the JSON keys
 * "country" and "locations". Equality and hashing delegate to the country and to the list, so both
 * depend on the list's elements and their order. Parceling writes the country and then the list as
 * generic values and reads them back in that order through the checking constructor.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoParcel_CountryLocations extends CountryLocations {

    public static final Parcelable.Creator<AutoParcel_CountryLocations> CREATOR =
            new Parcelable.Creator<AutoParcel_CountryLocations>() {
                @Override
                public AutoParcel_CountryLocations createFromParcel(Parcel in) {
                    return new AutoParcel_CountryLocations(in);
                }

                @Override
                public AutoParcel_CountryLocations[] newArray(int size) {
                    return new AutoParcel_CountryLocations[size];
                }
            };
    /**
     * Parcel.readValue takes a class loader to resolve parcelable classes inside the values; this
     * class's own loader is passed for both reads.
     */
    private static final ClassLoader CL = AutoParcel_CountryLocations.class.getClassLoader();
    private final Country countryWithCode;
    private final List<City> cities;

    AutoParcel_CountryLocations(
            Country countryWithCode,
            List<City> cities) {
        if (countryWithCode == null) {
            throw new NullPointerException("Null countryWithCode");
        }
        this.countryWithCode = countryWithCode;
        if (cities == null) {
            throw new NullPointerException("Null cities");
        }
        this.cities = cities;
    }

    @JsonProperty("country")
    @Override
    public Country countryWithCode() {
        return countryWithCode;
    }

    @JsonProperty("locations")
    @Override
    public List<City> cities() {
        return cities;
    }

    @Override
    public String toString() {
        return "CountryLocations{"
                + "countryWithCode=" + countryWithCode + ", "
                + "cities=" + cities
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CountryLocations) {
            CountryLocations that = (CountryLocations) o;
            // List.equals compares element by element in order, so the same cities in another
            // order make the objects unequal.
            return (this.countryWithCode.equals(that.countryWithCode()))
                    && (this.cities.equals(that.cities()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.countryWithCode.hashCode();
        h *= 1000003;
        h ^= this.cities.hashCode();
        return h;
    }

    private AutoParcel_CountryLocations(Parcel in) {
        this(
                (Country) in.readValue(CL),
                (List<City>) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.countryWithCode);
        dest.writeValue(this.cities);
    }

}
