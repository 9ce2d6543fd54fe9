/*
 * Reply to an invite code request carrying user, cookie and config. It is like the authenticate
 * and register replies but has no country_locations, and absent properties stay null.
 */
package com.cyterel.model.requestreply;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.WorkerProfile;

public class InviteCodeResponse {

    @JsonProperty("user")
    public final WorkerProfile profile = null;

    @JsonProperty("cookie")
    public final AuthCookie cookie = null;

    @JsonProperty("config")
    public final ServerConfig config = null;

    InviteCodeResponse() { }
}
