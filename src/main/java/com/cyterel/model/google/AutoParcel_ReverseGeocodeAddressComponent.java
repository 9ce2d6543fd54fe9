/*
 * Immutable address component made of a short name, a long name and a list of type strings, built
 * by Jackson through ReverseGeocodeAddressComponent.create and able to travel through an Android
 * Parcel. writeToParcel writes the three fields with writeValue in the order short name, long
 * name, types, and the private Parcel constructor reads them back in that same order. That
 * constructor then chains to the main one, so an unparceled copy goes through the same null
 * checks. equals and hashCode use all three fields, including the contents of the list.
 */
package com.cyterel.model.google;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings("all")
final class AutoParcel_ReverseGeocodeAddressComponent extends ReverseGeocodeAddressComponent {

    /**
     * Android finds this public static CREATOR by name when it rebuilds the object from a Parcel,
     * and it hands the work to the private Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_ReverseGeocodeAddressComponent> CREATOR
            = new Parcelable.Creator<AutoParcel_ReverseGeocodeAddressComponent>() {
        @Override
        public AutoParcel_ReverseGeocodeAddressComponent createFromParcel(Parcel in) {
            return new AutoParcel_ReverseGeocodeAddressComponent(in);
        }

        @Override
        public AutoParcel_ReverseGeocodeAddressComponent[] newArray(int size) {
            return new AutoParcel_ReverseGeocodeAddressComponent[size];
        }
    };
    /**
     * Loader passed to readValue so any class stored in the parcel is resolved through this
     * class's loader.
     */
    private static final ClassLoader CL = AutoParcel_ReverseGeocodeAddressComponent.class.getClassLoader();
    private final String shortName;
    private final String longName;
    private final List<String> types;

    AutoParcel_ReverseGeocodeAddressComponent(
            String shortName,
            String longName,
            List<String> types) {
        if (shortName == null) {
            throw new NullPointerException("Null shortName");
        }
        this.shortName = shortName;
        if (longName == null) {
            throw new NullPointerException("Null longName");
        }
        this.longName = longName;
        // The list is kept as given, not copied, so later changes through the caller's reference
        // show up in types(), equals and hashCode.
        if (types == null) {
            throw new NullPointerException("Null types");
        }
        this.types = types;
    }

    @JsonProperty("short_name")
    @Override
    public String shortName() {
        return shortName;
    }

    @JsonProperty("long_name")
    @Override
    public String longName() {
        return longName;
    }

    @JsonProperty("types")
    @Override
    public List<String> types() {
        return types;
    }

    @Override
    public String toString() {
        return "ReverseGeocodeAddressComponent{"
                + "shortName=" + shortName + ", "
                + "longName=" + longName + ", "
                + "types=" + types
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality works across any ReverseGeocodeAddressComponent implementation because it
        // compares through the accessors.
        if (o instanceof ReverseGeocodeAddressComponent) {
            ReverseGeocodeAddressComponent that = (ReverseGeocodeAddressComponent) o;
            return (this.shortName.equals(that.shortName()))
                    && (this.longName.equals(that.longName()))
                    && (this.types.equals(that.types()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= shortName.hashCode();
        h *= 1000003;
        h ^= longName.hashCode();
        h *= 1000003;
        h ^= types.hashCode();
        return h;
    }

    /**
     * The reads must match the write order in writeToParcel. If the order were swapped, the names
     * would be exchanged, or a cast would fail once the list reached a String slot.
     */
    private AutoParcel_ReverseGeocodeAddressComponent(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (List<String>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(shortName);
        dest.writeValue(longName);
        dest.writeValue(types);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

}
