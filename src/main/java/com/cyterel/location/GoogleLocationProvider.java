/*
 * Streams fused locations from Google Play services through a BehaviorSubject, sharing the same
 * two public switches with the platform provider. GoogleApiClient connects asynchronously, so
 * changeState records the desired state and either tears the client down or calls connect. When
 * the connection completes, onConnected re-runs changeState with the desired state to finish
 * starting: it sets currentState, schedules the request task, and pushes the last location.
 * Connection suspension or failure routes back to DISCONNECTED. All shared fields are read and
 * written under the instance monitor.
 */
package com.cyterel.location;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.cyterel.location.util.BackgroundHelper;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class GoogleLocationProvider implements LocationProvider {
    /**
     * At most one listener is registered at a time. It is replaced on each start and cleared on
     * disconnect.
     */
    private LocationListener activeListener;

    private GoogleApiClient googleApiClient;
    private final BehaviorSubject<Location> observable;

    // Track the current state
    private State currentState = State.DISCONNECTED;

    // Track the desired location state, as if for example, a connection call is being made
    // while we want to disconnect, we can wait until the connection is done and disconnect
    private State desiredState = State.DISCONNECTED;

    // Request used for fast location updates
    private final LocationRequest fastRequest;

    @Inject
    public GoogleLocationProvider(Application application) {
        googleApiClient = new GoogleApiClient.Builder(application)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailListener)
                .build();

        observable = BehaviorSubject.create();

        // Asks for high accuracy, about one update every 15 s, at most one per second, and no
        // minimum distance.
        fastRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(LocationConstants.LOCATION_UPDATE_RATE_MS) // Get updates every 15s or so
                .setFastestInterval(LocationConstants.MAX_UPDATE_RATE_MS)
                .setSmallestDisplacement(LocationConstants.MIN_DISPLACEMENT_METERS);
    }

    @Override
    public String getProviderName() {
        return "google";
    }

    @Override
    public Observable<Location> getLocationObservable() {
        return observable;
    }

    @Override
    public synchronized void changeToFastLocationUpdates() {
        changeState(State.FAST);
    }

    @Override
    public synchronized void stopLocationUpdates() {
        changeState(State.DISCONNECTED);
    }

    private synchronized void changeState(State newState){
        // A repeated DISCONNECTED request is not a no-op while the client is still connected or
        // connecting. For example, a stop issued after connect was called but before onConnected
        // finds currentState already DISCONNECTED, yet it still falls through and disconnects the
        // client.
        if(currentState == newState && (newState != State.DISCONNECTED
                || !(googleApiClient.isConnected() || googleApiClient.isConnecting()))){
            // Do nothing, we're already in this position
            desiredState = newState;
            return;
        }

        // Ignore requests for a connected state while a disconnect is still pending
        if(desiredState == State.DISCONNECTED && currentState != State.DISCONNECTED && newState != State.DISCONNECTED){
            return;
        }

        desiredState = newState;

        if(desiredState == State.DISCONNECTED){
            // The listener is removed before disconnect because removeLocationUpdates needs a live
            // client.
            if(googleApiClient.isConnected() || googleApiClient.isConnecting()){
                if(activeListener != null){
                    LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, activeListener);
                    activeListener = null;
                }

                googleApiClient.disconnect();
            }
            currentState = State.DISCONNECTED;
        }else if(currentState == State.DISCONNECTED){
            // When the client is not yet connected, currentState stays DISCONNECTED and
            // onConnected completes the start later. If a connect is already in flight, nothing
            // more is done here.
            if(googleApiClient.isConnected()){
                currentState = newState;
                startUpdatesAtRate();
                // getLastLocation can return null when no fix is known, and that null is forwarded
                // to subscribers.
                processLocationUpdate(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
            }else if(!googleApiClient.isConnecting()){
                googleApiClient.connect();
            }
        }
    }

    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            // Re-applies whatever was last requested. If a stop arrived while connecting, this
            // tears down the new connection instead of starting updates.
            changeState(desiredState);
        }

        @Override
        public void onConnectionSuspended(int cause) {
            Timber.v("Location client disconnected for some reason");
            changeState(State.DISCONNECTED);
        }
    };

    private final GoogleApiClient.OnConnectionFailedListener connectionFailListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            Timber.e("Error connecting to google play services");
            changeState(State.DISCONNECTED);
        }
    };

    /**
     * Runs later on a scheduled task, so it rechecks under the lock that updates are still wanted
     * and the client is connected. It unregisters the previous listener before registering a fresh
     * one, so no duplicate streams remain.
     */
    private final Runnable startUpdatesRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (GoogleLocationProvider.this) {
                if (desiredState != State.DISCONNECTED && googleApiClient.isConnected()) {
                    if (activeListener != null) {
                        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, activeListener);
                    }

                    activeListener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            processLocationUpdate(location);
                        }
                    };

                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, fastRequest, activeListener);
                }
            }
        }
    };

    private final Scheduler uiScheduler = AndroidSchedulers.mainThread();

    /**
     * Only called after currentState is set to a running state and with the client connected.
     */
    private synchronized void startUpdatesAtRate() {
        BackgroundHelper.runIOInBackgroundThread(startUpdatesRunnable, uiScheduler);
    }

    private enum State {
        DISCONNECTED,
        SLOW,
        FAST
    }

    /**
     * Synchronized so emissions from listener callbacks and from the start path do not overlap on
     * the subject.
     */
    private synchronized void processLocationUpdate(Location location) {
        Timber.d("onLocationChanged %s", location);
        observable.onNext(location);
    }
}
