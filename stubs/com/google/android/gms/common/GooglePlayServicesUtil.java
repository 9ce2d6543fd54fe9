// Stand-in for Google Play services' availability check (Play services is an app of the phone that
// no machine here has): the stand-in plays an installed, current Play services.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here; the real check looks at the phone's Play services.
        return ConnectionResult.SUCCESS;
    }
}
