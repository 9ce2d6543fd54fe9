/*
 * Tracks whether the device is online and publishes the status through a BehaviorSubject. The
 * initial status comes from ConnectivityChecker and is emitted on a background thread. After that,
 * the two event methods update currentStatus and emit while holding the object's lock.
 */
package com.cyterel.app.data;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.location.util.BackgroundHelper;
import com.cyterel.model.ConnectionStatus;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Manages the flow of connection status.
 */
@Singleton
public class ConnectivityDataManager {

    private final BehaviorSubject<ConnectionStatus> observable;

    private ConnectionStatus currentStatus;

    @Inject
    public ConnectivityDataManager(ConnectivityChecker connectivityChecker) {
        observable = BehaviorSubject.create();
        currentStatus = connectivityChecker.isConnected() ? ConnectionStatus.CONNECTED : ConnectionStatus.DISCONNECTED;
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Reads currentStatus when the task runs, so an event that arrives before then is
                // reflected in the first emission.
                observable.onNext(currentStatus);
            }
        });
    }

    /**
     * Indicates that no connectivity was detected.
     */
    public synchronized void disconnectEventReceived() {
        Timber.d("No connectivity event received");
        if (currentStatus.equals(ConnectionStatus.CONNECTED)) {
            currentStatus = ConnectionStatus.DISCONNECTED;
        }
        // Emitted on every call, even when already disconnected, whereas connect events are
        // emitted only on a change.
        observable.onNext(ConnectionStatus.DISCONNECTED);
    }

    /**
     * Indicates that the user has connectivity.
     */
    public synchronized void connectEventReceived() {
        Timber.d("Connectivity event received");
        if(currentStatus.equals(ConnectionStatus.DISCONNECTED)) {
            currentStatus = ConnectionStatus.CONNECTED;
            observable.onNext(ConnectionStatus.CONNECTED);
        }
    }

    public Observable<ConnectionStatus> getNoConnectivityObservable() {
        return observable;
    }

}
