package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import auto.parcel.AutoParcel;

/**
 * Wrapper class for the provider name field of a {@link PaymentProvider}.
 */
@AutoParcel
public abstract class PaymentProviderName extends WrappedStringAutogen{

    @JsonCreator
    public static PaymentProviderName create(final String string) {
        // Wraps the string as given; callers such as isPaypal compare it after lower-casing.
        return new AutoParcel_PaymentProviderName(string);
    }
}
