/*
 * Authentication request body that Jackson serialises from its public fields under the annotated
 * names, for example the login token as provider_token and the SIM state as sim_data.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.LangCode;
import com.cyterel.model.LocaleData;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.ProviderLoginToken;
import com.cyterel.model.TelephoneState;
import com.cyterel.model.local.CountryCode;

public class AuthenticateRequest {
    @JsonProperty("provider_token")
    public final ProviderLoginToken key;

    @JsonProperty("lang")
    public final LangCode langCode;

    @JsonProperty("country")
    public final CountryCode country;

    @JsonProperty("location")
    public final LocationMeasurement location;

    @JsonProperty("sim_data")
    public final TelephoneState telephoneState;

    @JsonProperty("locale_data")
    public final LocaleData localeData;

    /**
     * Arguments are stored as given, with no null checks. RegisterRequest's constructor starts
     * with the same four parameters in the same order.
     */
    public AuthenticateRequest(
            ProviderLoginToken key,
            LangCode langCode,
            CountryCode country,
            LocationMeasurement location,
            TelephoneState telephoneState,
            LocaleData localeData) {
        this.key = key;
        this.langCode = langCode;
        this.country = country;
        this.location = location;
        this.telephoneState = telephoneState;
        this.localeData = localeData;
    }
}
