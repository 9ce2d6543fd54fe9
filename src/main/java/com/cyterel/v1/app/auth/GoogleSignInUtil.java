/*
 * Drives Google sign-in through a GoogleApiClient and reports state changes to an Rx subscriber.
 * initializeGoogleApiClient must run first: it stores the state, subscriber and activity, builds
 * the client and calls connect, which delegates to the current GoogleSignInState. Connection
 * callbacks and activity results move the state, and changeState emits only real changes. A
 * resolvable failure seen while CLOSED is stored and the state becomes CREATED, so the next
 * connect starts the resolution on the activity.
 */
package com.cyterel.v1.app.auth;

import android.app.Activity;
import android.app.Application;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import rx.Subscriber;

import timber.log.Timber;

public class GoogleSignInUtil implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code used when onSignUp starts the sign-in resolution.
     */
    public static final int REQUEST_CODE_SIGNIN = 0;
    public static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1;
    @Inject Application application;
    private GoogleApiClient googleApiClient;
    private GoogleApiClient.Builder googleApiClientBuilder;
    private ConnectionResult connectionResult;
    private GoogleSignInState currentState;
    private Subscriber<GoogleSignInState> subscriber;
    /**
     * Held weakly so this object does not keep the activity alive; onSignUp does nothing once it
     * is cleared.
     */
    private WeakReference<Activity> activityWeakReference;

    public void initializeGoogleApiClient(Activity activity, GoogleSignInState state, Subscriber<GoogleSignInState> subscriber) {
        currentState = state;
        this.subscriber = subscriber;
        activityWeakReference = new WeakReference<>(activity);
        // The builder is kept so onActivityResult can build a fresh client after an unsuccessful
        // resolution.
        googleApiClientBuilder = new GoogleApiClient.Builder(application)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN);
        googleApiClient = googleApiClientBuilder.build();
        connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        changeState(GoogleSignInState.OPENED);
    }

    @Override
    public void onConnectionSuspended(int i) {
        changeState(GoogleSignInState.CLOSED);
        // After reporting CLOSED, asks the client to reconnect at once.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only a resolvable failure seen in CLOSED is stored for onSignUp. A failure while OPENED,
        // or one without a resolution, goes back through connect instead.
        if (currentState.equals(GoogleSignInState.CLOSED) && connectionResult.hasResolution()) {
            changeState(GoogleSignInState.CREATED);
            this.connectionResult = connectionResult;
        } else {
            connect();
        }
    }

    public void connect() {
        currentState.connect(this);
    }

    public void disconnect() {
        currentState.disconnect(this);
    }

    /**
     * RESULT_OK moves to CREATED. Any other result builds a new client from the saved builder and
     * moves to CLOSED. In both cases onSignIn then connects if the client is neither connected nor
     * connecting.
     */
    public void onActivityResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            changeState(GoogleSignInState.CREATED);
        } else {
            googleApiClient = null;
            googleApiClient = googleApiClientBuilder.build();
            changeState(GoogleSignInState.CLOSED);
        }
        onSignIn();
    }


    private void changeState(GoogleSignInState googleSignInState) {
        // Compares by equality, so repeating the current state emits nothing; for example, CLOSED
        // to CLOSED is silent.
        if (!currentState.equals(googleSignInState)) {
            currentState = googleSignInState;
            subscriber.onNext(googleSignInState);
        }
    }

    protected void onSignIn() {
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    protected void onSignUp() {
        try {
            // A cleared activity reference makes this a no-op and leaves the state unchanged.
            if (activityWeakReference.get() != null) {
                if (connectionResult != null) {
                    // OPENING is set before launching, so connect and disconnect do nothing while
                    // the resolution activity runs.
                    changeState(GoogleSignInState.OPENING);
                    connectionResult.startResolutionForResult(activityWeakReference.get(), REQUEST_CODE_SIGNIN);
                } else {
                    changeState(GoogleSignInState.CLOSED);
                    googleApiClient.connect();
                }
            }
        } catch (IntentSender.SendIntentException e) {
            // If the resolution intent cannot be sent, the state returns to CREATED and a plain
            // connection is tried.
            changeState(GoogleSignInState.CREATED);
            googleApiClient.connect();
        }
    }

    /**
     * Does nothing unless connected; otherwise it clears the default account, disconnects and
     * reports CLOSED.
     */
    protected void onSignOut() {
        if (googleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(googleApiClient);
            googleApiClient.disconnect();
            changeState(GoogleSignInState.CLOSED);
        }
    }

    /**
     * When not connected, returns the empty string, logs an error and reports CLOSED.
     */
    public String getAccountName() {
        String accountName;
        if (googleApiClient.isConnected()) {
            accountName = Plus.AccountApi.getAccountName(googleApiClient);
        } else {
            accountName = "";
            Timber.e("Trying to get account name when GoogleApiClient is not connected");
            changeState(GoogleSignInState.CLOSED);
        }
        return accountName;
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }
}
