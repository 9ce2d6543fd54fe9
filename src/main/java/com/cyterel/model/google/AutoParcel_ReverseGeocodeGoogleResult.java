/*
 * Immutable single reverse-geocoding result holding a formatted address line and its list of
 * address components, built by Jackson through ReverseGeocodeGoogleResult.create. For Parcel
 * transport, the address string is written first and the component list second. The private Parcel
 * constructor reads them in that order and chains to the checking constructor. Components parcel
 * themselves, so a whole result tree can be written and restored in one pass.
 */
package com.cyterel.model.google;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings("all")
final class AutoParcel_ReverseGeocodeGoogleResult extends ReverseGeocodeGoogleResult {

    /**
     * Android looks up this static CREATOR by name and uses it to rebuild a result from a Parcel,
     * for example when the result is an element of a ReverseGeocodeGoogle list.
     */
    public static final Parcelable.Creator<AutoParcel_ReverseGeocodeGoogleResult> CREATOR
            = new Parcelable.Creator<AutoParcel_ReverseGeocodeGoogleResult>() {
        @Override
        public AutoParcel_ReverseGeocodeGoogleResult createFromParcel(Parcel in) {
            return new AutoParcel_ReverseGeocodeGoogleResult(in);
        }

        @Override
        public AutoParcel_ReverseGeocodeGoogleResult[] newArray(int size) {
            return new AutoParcel_ReverseGeocodeGoogleResult[size];
        }
    };
    /**
     * Loader used to resolve the Parcelable component class while the list is being read back.
     */
    private static final ClassLoader CL = AutoParcel_ReverseGeocodeGoogleResult.class.getClassLoader();
    private final String formattedAddress;
    private final List<ReverseGeocodeAddressComponent> addressComponents;

    AutoParcel_ReverseGeocodeGoogleResult(
            String formattedAddress,
            List<ReverseGeocodeAddressComponent> addressComponents) {
        // The fields are checked in declaration order, so if both are null the exception names
        // formattedAddress.
        if (formattedAddress == null) {
            throw new NullPointerException("Null formattedAddress");
        }
        this.formattedAddress = formattedAddress;
        if (addressComponents == null) {
            throw new NullPointerException("Null addressComponents");
        }
        this.addressComponents = addressComponents;
    }

    @JsonProperty("formatted_address")
    @Override
    public String formattedAddress() {
        return formattedAddress;
    }

    @JsonProperty("address_components")
    @Override
    public List<ReverseGeocodeAddressComponent> addressComponents() {
        return addressComponents;
    }

    @Override
    public String toString() {
        return "ReverseGeocodeGoogleResult{"
                + "formattedAddress=" + formattedAddress + ", "
                + "addressComponents=" + addressComponents
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Both the address string and the full component list must match. Any
        // ReverseGeocodeGoogleResult implementation can be equal to this one.
        if (o instanceof ReverseGeocodeGoogleResult) {
            ReverseGeocodeGoogleResult that = (ReverseGeocodeGoogleResult) o;
            return (this.formattedAddress.equals(that.formattedAddress()))
                    && (this.addressComponents.equals(that.addressComponents()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The running value is multiplied by 1000003 before each field is mixed in, so the order
        // of the fields affects the result.
        h ^= formattedAddress.hashCode();
        h *= 1000003;
        h ^= addressComponents.hashCode();
        return h;
    }

    /**
     * The read order must mirror writeToParcel: string first, then list.
     */
    private AutoParcel_ReverseGeocodeGoogleResult(Parcel in) {
        this(
                (String) in.readValue(CL),
                (List<ReverseGeocodeAddressComponent>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(formattedAddress);
        // Each component in the list is Parcelable and is written by its own writeToParcel.
        dest.writeValue(addressComponents);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

}
