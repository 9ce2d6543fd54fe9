/*
 * Streams device locations from the platform LocationManager through a BehaviorSubject, which
 * replays the latest value to each new subscriber. The two public switches both funnel into the
 * synchronized changeState, which moves between DISCONNECTED and FAST. Moving to FAST registers
 * one shared listener with the GPS and network providers through BackgroundHelper tasks, and on
 * the first start also pushes a last-known location. Moving to DISCONNECTED removes that listener.
 * Listener callbacks and last-known lookups both reach subscribers through processLocationUpdate.
 */
package com.cyterel.location;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.cyterel.analytics.EventTracker;
import com.cyterel.location.util.BackgroundHelper;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class AndroidLocationProvider implements LocationProvider {
    private final EventTracker eventTracker;
    private final LocationManager locationManager;
    private final BehaviorSubject<Location> observable;
    private final Scheduler uiScheduler;

    private State currentState = State.DISCONNECTED;

    /**
     * Set on every accepted request, so it always ends up equal to currentState once changeState
     * returns.
     */
    private State desiredState = State.DISCONNECTED;

    /**
     * Makes the first start push a last-known location even when a provider is enabled and live
     * updates will follow.
     */
    private boolean hasSetInitialLocation = false;

    @Inject
    public AndroidLocationProvider(EventTracker eventTracker, Application application) {
        this.eventTracker = eventTracker;
        this.locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        this.observable = BehaviorSubject.create();
        this.uiScheduler = AndroidSchedulers.mainThread();
    }

    @Override
    public String getProviderName() {
        return "android";
    }

    @Override
    public Observable<Location> getLocationObservable() {
        return observable;
    }

    @Override
    public void changeToFastLocationUpdates() {
        changeState(State.FAST);
    }

    @Override
    public void stopLocationUpdates() {
        changeState(State.DISCONNECTED);
    }

    /**
     * With only two states, any request that differs from currentState is a real transition: FAST
     * to DISCONNECTED or DISCONNECTED to FAST.
     */
    private synchronized void changeState(State newState){
        if(currentState == newState){
            // Do nothing, we're already in this position
            desiredState = newState;
            return;
        }

        // Ignore requests for a connected state while a disconnect is still pending
        if(desiredState == State.DISCONNECTED && currentState != State.DISCONNECTED && newState != State.DISCONNECTED){
            return;
        }

        desiredState = newState;

        // Removes the listener before marking the state, so a stop drops the registrations for
        // both providers at once.
        if(desiredState == State.DISCONNECTED){
            disconnect();
            currentState = State.DISCONNECTED;
        }else if(currentState == State.DISCONNECTED){
            // Set first: the requests that the start schedules read it, and may run before the
            // start returns.
            currentState = newState;
            startListeningLocationChanges();
        }
    }

    private synchronized void startListeningLocationChanges() {

        // Each enabled provider gets its own registration task, and both share locationListener.
        if(isGpsEnabled()){
            Timber.v("GPS Location Provider is enabled, requesting updates.");

            BackgroundHelper.runIOInBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    // Re-checked when the task runs, so a stop that lands between scheduling and
                    // running skips the registration.
                    if (currentState != State.DISCONNECTED) {
                        try {
                            // Asks for an update about every 15 seconds (LOCATION_UPDATE_RATE_MS)
                            // with a minimum distance of zero, so time alone triggers updates.
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                    LocationConstants.LOCATION_UPDATE_RATE_MS,
                                    LocationConstants.MIN_DISPLACEMENT_METERS,
                                    locationListener);
                        } catch (Throwable t) {
                            // A failed request is only logged, and that provider then sends
                            // nothing until the next start.
                            Timber.e(t, "Error requesting location updates");
                        }
                    }
                }
            }, uiScheduler);
        }

        if(isNetworkLocationEnabled()) {
            Timber.v("Network Location Provider is enabled, requesting updates.");

            BackgroundHelper.runIOInBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    if (currentState != State.DISCONNECTED) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                    LocationConstants.LOCATION_UPDATE_RATE_MS,
                                    LocationConstants.MIN_DISPLACEMENT_METERS,
                                    locationListener);
                        } catch (Throwable t) {
                            Timber.e(t, "Error requesting location updates");
                        }
                    }
                }
            }, uiScheduler);
        }

        // Later starts skip the last-known push when a provider will deliver live updates; with
        // both providers off, every start looks up the last-known location again.
        if(hasSetInitialLocation && (isGpsEnabled() || isNetworkLocationEnabled())){
            // The initial location was already set and an enabled provider will send updates
            return;
        }

        // Set before the lookup, so the null fallback below also counts as the initial location.
        hasSetInitialLocation = true;

        Location lastLocation = getLastLocation();
        if(lastLocation != null){
            processLocationUpdate(lastLocation);
        }else{
            Timber.e("No location could be found");
            eventTracker.setUserHasLocationServices(false);
            // Subscribers receive null as the current value, and it is replayed to later
            // subscribers until a real location arrives.
            observable.onNext(null);
        }
    }

    /**
     * One instance serves both providers, so a single removeUpdates call in disconnect clears
     * every registration.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            processLocationUpdate(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Timber.v("Status changed %d", status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Timber.v("Provider enabled %s", provider);
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * An unknown provider throws IllegalArgumentException, which is treated the same as a disabled
     * one.
     */
    private boolean isNetworkLocationEnabled() {
        try{
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (IllegalArgumentException iae) {
            return false;
        }
    }

    private boolean isGpsEnabled() {
        try{
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (IllegalArgumentException iae) {
            return false;
        }
    }

    /**
     * Returns the fix with the smaller accuracy radius. For example, network at 30 m and GPS at 10
     * m gives GPS, and a tie also goes to GPS. If either lookup throws, the method returns null
     * even when the other had a fix.
     */
    private Location getLastLocation(){
        try {
            Location gpsLast = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (lastKnownLocation != null && gpsLast != null) {
                // Return the most accurate one
                if (lastKnownLocation.getAccuracy() < gpsLast.getAccuracy()) {
                    return lastKnownLocation;
                }

                return gpsLast;
            }

            if (lastKnownLocation != null) {
                return lastKnownLocation;
            }

            if (gpsLast != null) {
                return gpsLast;
            }
        } catch (IllegalArgumentException iae) {
            Timber.e(iae, "No supported provider");
        }

        return null;
    }

    private void disconnect() {
        Timber.v("Disconnecting android location changes");

        // getSystemService can return null, in which case there is nothing to unregister.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Serializes onNext calls coming from the listener and from the start path so the subject
     * never sees overlapping emissions.
     */
    private synchronized void processLocationUpdate(Location location) {
        Timber.v("onLocationChanged %s", location);
        observable.onNext(location);
    }

    private enum State {
        DISCONNECTED,
        FAST,
    }
}
