/*
 * Exchanges a connected GoogleApiClient session and an account email for an OAuth access token
 * from GoogleAuthUtil, wrapped in a GoogleLoginProviderToken.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.cyterel.app.data.exception.InvalidSessionStateException;
import com.cyterel.model.google.GoogleLoginProviderToken;

import java.io.IOException;

import javax.inject.Inject;

class GoogleSessionManager {

    /**
     * The "oauth2:" prefix asks GoogleAuthUtil for an OAuth 2 access token for the scope that
     * follows.
     */
    private static final String SCOPES = "oauth2:https://www.googleapis.com/auth/plus.login";

    private final Application application;

    @Inject
    public GoogleSessionManager(Application application) {
        this.application = application;
    }

    /**
     * Synchronized, so concurrent login attempts run one at a time. A disconnected client fails
     * with InvalidSessionStateException before any token request. GoogleAuthUtil.getToken blocks
     * on network I/O and refuses the main thread; its GoogleAuthException and IOException pass to
     * the caller.
     */
    synchronized public GoogleLoginProviderToken attemptGoogleLogin(GoogleApiClient googleApiClient, String email)
            throws GoogleAuthException, IOException, InvalidSessionStateException {

        if (!googleApiClient.isConnected()) {
            throw new InvalidSessionStateException();
        }

        String accessCode = GoogleAuthUtil.getToken(application, email, SCOPES, new Bundle());

        return new GoogleLoginProviderToken(accessCode);
    }
}
