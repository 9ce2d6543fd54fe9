/*
 * Common contract for location sources: a name, a location stream, start-fast and stop switches.
 */
package com.cyterel.location;

import android.location.Location;

import rx.Observable;

public interface LocationProvider {
    String getProviderName();
    rx.Observable<Location> getLocationObservable();
    void changeToFastLocationUpdates();
    void stopLocationUpdates();
}
