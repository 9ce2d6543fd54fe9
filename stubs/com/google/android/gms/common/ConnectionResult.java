// Stand-in for Google Play services' ConnectionResult (Play services is an app of the phone that
// no machine here has): the outcome of connecting a client, with a resolution where the user can
// fix it (signing in).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SIGN_IN_REQUIRED = 4;

    /** What the stand-in starts to resolve a sign-in: the phone's account picker. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.ACTION_SIGN_IN";

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Only sign-in has a resolution here; the real result has one whenever it carries a pending
     * intent.
     */
    public boolean hasResolution() {
        return errorCode == SIGN_IN_REQUIRED;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!hasResolution()) {
            throw new IntentSender.SendIntentException("no resolution for " + errorCode);
        }
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }
}
