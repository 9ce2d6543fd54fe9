/*
 * An immutable pair holding the device's internet connection type and network subtype. It is
 * exposed to Jackson as network_type and network_type_phone and can be written to and read from an
 * Android Parcel. Both fields are required, so equals, hashCode and Parcel reading work on two
 * non-null values.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_UserNetworkInfo extends UserNetworkInfo {

    private final InternetConnection internetConnection;
    private final NetworkSubType networkSubType;

    AutoParcel_UserNetworkInfo(
            InternetConnection internetConnection,
            NetworkSubType networkSubType) {
        // Both fields reject null, and each check throws NullPointerException naming the field
        // before any instance exists.
        if (internetConnection == null) {
            throw new NullPointerException("Null internetConnection");
        }
        this.internetConnection = internetConnection;
        if (networkSubType == null) {
            throw new NullPointerException("Null networkSubType");
        }
        this.networkSubType = networkSubType;
    }

    /**
     * The JSON key network_type differs from the accessor name internetConnection. Changing the
     * annotation value changes the serialized field name.
     */
    @JsonProperty("network_type")
    @Override
    public InternetConnection internetConnection() {
        return internetConnection;
    }

    @JsonProperty("network_type_phone")
    @Override
    public NetworkSubType networkSubType() {
        return networkSubType;
    }

    @Override
    public String toString() {
        return "UserNetworkInfo{"
                + "internetConnection=" + internetConnection + ", "
                + "networkSubType=" + networkSubType
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserNetworkInfo) {
            UserNetworkInfo that = (UserNetworkInfo) o;
            // Compares against any UserNetworkInfo through its accessors. No null guards are
            // needed because the constructor forbids null.
            return this.internetConnection.equals(that.internetConnection())
                    && this.networkSubType.equals(that.networkSubType());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h = (h ^ this.internetConnection.hashCode()) * 1000003;
        // The second field is XORed in without a final multiplication, which closes the
        // 1000003-based hash chain.
        h = h ^ this.networkSubType.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_UserNetworkInfo> CREATOR = new Parcelable.Creator<AutoParcel_UserNetworkInfo>() {
        @Override
        public AutoParcel_UserNetworkInfo createFromParcel(Parcel in) {
            return new AutoParcel_UserNetworkInfo(in);
        }

        @Override
        public AutoParcel_UserNetworkInfo[] newArray(int size) {
            return new AutoParcel_UserNetworkInfo[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_UserNetworkInfo.class.getClassLoader();

    private AutoParcel_UserNetworkInfo(Parcel in) {
        // The read order must match the two writeValue calls in writeToParcel: internetConnection
        // first, then networkSubType.
        this(
            (InternetConnection) in.readValue(CL),
            (NetworkSubType) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.internetConnection);
        dest.writeValue(this.networkSubType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
