/*
 * Holds a required name and address with a latitude and longitude as an immutable NamedLocation
 * value, which Jackson reads under "name", "address", "lat" and "long". The Parcel constructor
 * also goes through the main constructor, so a parcel that carries a null name or address fails
 * when it is read. writeToParcel and the Parcel constructor move the four fields in the same fixed
 * order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_NamedLocation extends NamedLocation {

    private final String name;
    private final String address;
    private final double latitude;
    private final double longitude;

    AutoParcel_NamedLocation(
            String name,
            String address,
            double latitude,
            double longitude) {
        // Because of these checks, equals, hashCode and toString can use name and address with no
        // null guards.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (address == null) {
            throw new NullPointerException("Null address");
        }
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @JsonProperty("name")
    @Override
    public String name() {
        return name;
    }

    @JsonProperty("address")
    @Override
    public String address() {
        return address;
    }

    @JsonProperty("lat")
    @Override
    public double latitude() {
        return latitude;
    }

    @JsonProperty("long")
    @Override
    public double longitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "NamedLocation{"
                + "name=" + name
                + ", address=" + address
                + ", latitude=" + latitude
                + ", longitude=" + longitude
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = o == this;
        if (!eq) {
            if (o instanceof NamedLocation) {
                NamedLocation that = (NamedLocation) o;
                // Coordinates are compared by bit pattern, so 0.0 and -0.0 differ and NaN matches
                // NaN, which keeps equals consistent with hashCode.
                eq = this.name.equals(that.name())
                        && this.address.equals(that.address())
                        && Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude())
                        && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude());
            }
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Chains the four fields by multiplying by 1000003 and then xoring in each hash; each
        // double is first folded as its high 32 bits xor its low 32 bits.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.address.hashCode();
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude);
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_NamedLocation> CREATOR
            = new Parcelable.Creator<AutoParcel_NamedLocation>() {
        @Override
        public AutoParcel_NamedLocation createFromParcel(Parcel in) {
            return new AutoParcel_NamedLocation(in);
        }

        @Override
        public AutoParcel_NamedLocation[] newArray(int size) {
            return new AutoParcel_NamedLocation[size];
        }
    };

    private AutoParcel_NamedLocation(Parcel in) {
        // The two doubles come back boxed and are unboxed here, and this read order must match
        // writeToParcel.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            ((Double) in.readValue(CL)).doubleValue(),
            ((Double) in.readValue(CL)).doubleValue());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.name);
        dest.writeValue(this.address);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final ClassLoader CL = AutoParcel_NamedLocation.class.getClassLoader();
}
