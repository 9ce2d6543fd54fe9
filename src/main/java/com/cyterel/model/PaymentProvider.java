/*
 * Immutable, parcelable payment provider entry read from JSON, holding a name, display name, icon
 * URI and enabled flag, with two helpers that recognise specific providers by name.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class PaymentProvider implements Parcelable {
    /**
     * Lower-case constants, compared against the lower-cased provider name in the two checks
     * below.
     */
    private static final String PAYPAL = "paypal";
    private static final String TRANSFERTO = "transferto";

    @JsonProperty("provider_name")
    public abstract PaymentProviderName providerName();

    @JsonProperty("display_name")
    public abstract String displayName();

    @JsonProperty("provider_icon")
    public abstract WrappedUri icon();

    @JsonProperty("enabled")
    public abstract boolean isEnabled();

    @JsonCreator
    public static PaymentProvider create(@JsonProperty("provider_name") PaymentProviderName providerName,
                                         @JsonProperty("display_name") String displayName,
                                         @JsonProperty("provider_icon") WrappedUri icon,
                                         @JsonProperty("enabled") boolean enabled) {
        return new AutoParcel_PaymentProvider(providerName, displayName, icon, enabled);
    }

    public boolean isPaypal() {
        // Lower-casing first makes the match ignore case, so mixed-case names from the server
        // still match; toLowerCase uses the device's default locale.
        return providerName().string().toLowerCase().equals(PAYPAL);
    }

    public boolean isTransferto() {
        return providerName().string().toLowerCase().equals(TRANSFERTO);
    }
}
