// Stand-in for Google Play services' GoogleApiClient (Play services is an app of the phone that no
// machine here has). Connecting answers on the main thread, as Play services does: a client for
// the Plus API needs a Google account on the phone (AccountManager, type "com.google") and fails
// with a sign-in resolution without one; other APIs connect at once.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<Api<?>> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addApi(Api<?> api) {
            apis.add(api);
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;
    private String accountName;

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    public Context getContext() {
        return builder.context;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    /** The account this client signed in with, or null. */
    public synchronized String getAccountName() {
        return accountName;
    }

    public synchronized void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                finishConnect();
            }
        });
    }

    public synchronized void disconnect() {
        connecting = false;
        connected = false;
        accountName = null;
    }

    /** Forgets the signed-in account, as clearing the default account does. */
    public synchronized void clearAccount() {
        accountName = null;
    }

    private void finishConnect() {
        ConnectionResult failure = null;
        synchronized (this) {
            if (!connecting) {
                return;
            }
            connecting = false;
            String account = null;
            if (builder.apis.contains(Plus.API)) {
                android.accounts.Account[] accounts = AccountManager.get(builder.context).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
                if (accounts.length == 0) {
                    failure = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
                } else {
                    account = accounts[0].name;
                }
            }
            if (failure == null) {
                connected = true;
                accountName = account;
            }
        }
        if (failure != null) {
            for (OnConnectionFailedListener listener : builder.failedListeners) {
                listener.onConnectionFailed(failure);
            }
        } else {
            for (ConnectionCallbacks callback : builder.callbacks) {
                callback.onConnected(null);
            }
        }
    }
}
