/*
 * Registration request body that Jackson serialises from its public fields under the annotated
 * names. It carries every field of AuthenticateRequest plus an email, an invite code, Google ad
 * data, the selected city and country, and a referrer string.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.City;
import com.cyterel.model.Country;
import com.cyterel.model.InviteCode;
import com.cyterel.model.LangCode;
import com.cyterel.model.LocaleData;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.ProviderLoginToken;
import com.cyterel.model.TelephoneState;
import com.cyterel.model.google.GoogleAdData;
import com.cyterel.model.local.CountryCode;

public class RegisterRequest {
    @JsonProperty("provider_token")
    public final ProviderLoginToken key;

    @JsonProperty("lang")
    public final LangCode langCode;

    /**
     * This is a CountryCode, while selected_country further down is a separate Country object;
     * each is sent under its own name.
     */
    @JsonProperty("country")
    public final CountryCode country;

    @JsonProperty("location")
    public final LocationMeasurement location;

    @JsonProperty("email")
    public final String email;

    /**
     * Sent under invite_url, the same name AssociateInviteCodeRequest uses.
     */
    @JsonProperty("invite_url")
    public final InviteCode inviteCode;

    @JsonProperty("sim_data")
    public final TelephoneState telephoneState;

    @JsonProperty("locale_data")
    public final LocaleData localeData;

    @JsonProperty("google_ad_data")
    public final GoogleAdData googleAdData;

    @JsonProperty("selected_city")
    public final City selectedCity;

    @JsonProperty("selected_country")
    public final Country selectedCountry;

    @JsonProperty("referrer")
    public final String referrer;

    /**
     * All twelve parameters are stored as given, with no null checks. email and referrer are both
     * Strings, so swapping them at a call site compiles but sends each value under the other's
     * name.
     */
    public RegisterRequest(
            ProviderLoginToken key,
            LangCode langCode,
            CountryCode country,
            LocationMeasurement location,
            String email,
            InviteCode inviteCode,
            TelephoneState telephoneState,
            LocaleData localeData,
            GoogleAdData googleAdData,
            City selectedCity,
            Country selectedCountry,
            String referrer) {
        this.key = key;
        this.langCode = langCode;
        this.country = country;
        this.location = location;
        this.email = email;
        this.inviteCode = inviteCode;
        this.telephoneState = telephoneState;
        this.localeData = localeData;
        this.googleAdData = googleAdData;
        this.selectedCity = selectedCity;
        this.selectedCountry = selectedCountry;
        this.referrer = referrer;
    }
}
