/*
 * Public type for one geocoding result. Its create method is Jackson's creator for objects with
 * formatted_address and address_components, and each component is deserialized through
 * ReverseGeocodeAddressComponent's own creator. A missing or null property makes construction
 * throw NullPointerException.
 */
package com.cyterel.model.google;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class ReverseGeocodeGoogleResult implements Parcelable {

    @JsonCreator
    public static ReverseGeocodeGoogleResult create(
            @JsonProperty("formatted_address") String formattedAddress,
            @JsonProperty("address_components") List<ReverseGeocodeAddressComponent> addressComponents) {
        return new AutoParcel_ReverseGeocodeGoogleResult(formattedAddress, addressComponents);
    }

    @JsonProperty("formatted_address") public abstract String formattedAddress();
    @JsonProperty("address_components") public abstract List<ReverseGeocodeAddressComponent> addressComponents();
}
