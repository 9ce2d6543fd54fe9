/*
 * Maps the server's JSON reply after a PayPal account is saved onto public fields; unknown keys
 * are skipped, and a key missing from the reply leaves its field null.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.cyterel.model.util.WrappedUri;

import java.util.List;

/**
 * The worker's account as the server returns it after a PayPal account is saved; the same fields
 * as the profile.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaypalAccountResponse {
    @JsonProperty("avatar_url") public WrappedUri avatarUri;
    @JsonProperty("email") public WorkerEmail email;
    @JsonProperty("first_name") public String firstName;
    @JsonProperty("last_name") public String lastName;
    /**
     * full_name is read into displayName, and uid into username below, so field names differ from
     * the JSON keys.
     */
    @JsonProperty("full_name") public String displayName;
    @JsonProperty("city_full") public City cityFull;
    @JsonProperty("country_full") public Country countryFull;
    @JsonProperty("uid") public Username username;
    @JsonProperty("phone_msisdn") public PhoneNumber phoneNumber;
    @JsonProperty("paypal_accounts") public List<PaypalPaymentAccount> paypalAccounts;
    @JsonProperty("providers_accounts") public List<PaymentProviderName> paymentProviderAccounts;
}
