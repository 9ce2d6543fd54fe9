/*
 * Registration reply with the same four properties and names as AuthenticateResponse: cookie,
 * user, config and country_locations. Fields start null and stay null when absent.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.local.CountryLocationsList;

public class RegisterResponse {
    @JsonProperty("cookie")
    public final AuthCookie authCookie = null;

    @JsonProperty("user")
    public final WorkerProfile profile = null;

    @JsonProperty("config")
    public final ServerConfig config = null;

    @JsonProperty("country_locations")
    public final CountryLocationsList countryLocations = null;

    RegisterResponse() {
    }
}
