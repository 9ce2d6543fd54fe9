/*
 * Checks whether Google Play Services can be used from an activity. For problems the user can
 * resolve by installing, enabling or updating the services, it shows the library's error dialog.
 * It returns true only on SUCCESS.
 */
package com.cyterel.v1.util;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GooglePlayServicesCheckUtil {

    public static final int REQUEST_CODE_GOOGLE_PLAY_ERROR = 99;

    @Inject
    public GooglePlayServicesCheckUtil() {
        super();
    }

    /**
     * Check to make sure Google Play Services are available
     */
    public boolean isGooglePlayServicesAvailable(Activity parentActivity, final int requestCode) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int googlePlayAvailability = availability.isGooglePlayServicesAvailable(parentActivity);
        boolean isAvailable = false;

        // Missing, disabled and outdated services get a dialog that cannot be cancelled, so the
        // user must act on it. The requestCode is passed on so the outcome reaches
        // parentActivity's result callback. Every other code returns false with no dialog.
        switch (googlePlayAvailability) {
            case ConnectionResult.SUCCESS:
                isAvailable = true;
                break;
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Dialog dialog = availability.getErrorDialog(parentActivity, googlePlayAvailability, requestCode);
                if(dialog != null) {
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            default:
                isAvailable = false;
                break;
        }

        return isAvailable;
    }
}
