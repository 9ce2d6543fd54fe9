package com.cyterel.app.data;

import com.facebook.Session;
import com.cyterel.app.data.exception.InvalidSessionStateException;
import com.cyterel.model.facebook.FacebookProviderLoginToken;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Manage session data with Facebook.
 */
class FacebookSessionManager {
    @Inject
    public FacebookSessionManager() {

    }

    /**
     * Ends Facebook's current session and logs the user out
     */
    public synchronized void endCurrentSession() {
        // Any failure while closing is logged and swallowed so that logout continues even when the
        // Facebook SDK throws.
        try {
            Session session = Session.getActiveSession();
            // A null or already closed session is left as is; only an open one has its token
            // information cleared.
            if (session != null && !session.isClosed()) {
                session.closeAndClearTokenInformation();
            }
        } catch (Throwable t) {
            Timber.w(t, "Problem ending the facebook session, ignore and proceed");
        }
    }

    /**
     * Access the auth token from an active Facebook session
     * @param session the Facebook session, which must be open
     * @return The auth token
     */
    public synchronized FacebookProviderLoginToken getFacebookProviderToken(Session session) {
        if (session.isOpened()) {
            return new FacebookProviderLoginToken(session.getAccessToken());
        } else {
            throw new InvalidSessionStateException();
        }
    }
}
