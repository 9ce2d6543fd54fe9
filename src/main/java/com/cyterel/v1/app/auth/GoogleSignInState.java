/*
 * States of a Google sign-in, each deciding what connect and disconnect do on a GoogleSignInUtil.
 * CREATED runs the sign-up resolution, while OPENED and CLOSED start a connection. All three sign
 * out on disconnect, and OPENING does nothing for either.
 */
package com.cyterel.v1.app.auth;

public enum GoogleSignInState {
    CREATED {
        @Override
        public void connect(GoogleSignInUtil googleSignInUtil) {
            googleSignInUtil.onSignUp();
        }

        @Override
        public void disconnect(GoogleSignInUtil googleSignInUtil) {
            googleSignInUtil.onSignOut();
        }
    },
    OPENING,
    OPENED {
        @Override
        public void connect(GoogleSignInUtil googleSignInUtil) {
            googleSignInUtil.onSignIn();
        }

        @Override
        public void disconnect(GoogleSignInUtil googleSignInUtil) {
            googleSignInUtil.onSignOut();
        }
    },
    CLOSED {
        @Override
        public void connect(GoogleSignInUtil googleSignInUtil) {
            googleSignInUtil.onSignIn();
        }

        @Override
        public void disconnect(GoogleSignInUtil googleSignInUtil) {
            googleSignInUtil.onSignOut();
        }
    };

    /**
     * Default no-op, inherited by OPENING, so connect and disconnect have no effect while a
     * resolution is under way.
     */
    public void connect(GoogleSignInUtil googleSignInUtil) {
    }

    public void disconnect(GoogleSignInUtil googleSignInUtil) {
    }
}
