// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (Play services is an app of the phone that no machine
// here has).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}
