// Stand-in for Google Play services' GooglePlayServicesRepairableException (Play services is an app of the phone that no machine
// here has).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
