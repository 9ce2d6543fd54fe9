/*
 * Authentication reply read by Jackson: auth cookie, worker profile, server config and country
 * locations. Each field starts null and stays null when its property is absent; the
 * package-private constructor gives Jackson an instance to fill.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.local.CountryLocationsList;

public class AuthenticateResponse {
    @JsonProperty("cookie")
    public final AuthCookie authCookie = null;

    @JsonProperty("user")
    public final WorkerProfile profile = null;

    @JsonProperty("config")
    public final ServerConfig config = null;

    @JsonProperty("country_locations")
    public final CountryLocationsList countryLocations = null;

    AuthenticateResponse() {
    }
}
