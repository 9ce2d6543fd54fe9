// Stand-in for Google Play services' GoogleApiClient (Play services is an app of the phone that no
// machine here has). Connecting answers on the main thread, as Play services does: a client for
// the Plus API connects with the Google account (AccountManager, type "com.google") that the
// worker picked for this app in Play services' sign-in, and fails with a sign-in resolution until
// one is picked; other APIs connect at once.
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

        /**
         * The options are dropped here.
         */
        public <O> Builder addApi(Api<O> api, O options) {
            apis.add(api);
            return this;
        }

        /**
         * Scopes are dropped here; the real client has the user grant them at sign-in.
         */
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
        accountsPicked(builder.context).edit().clear().apply();
    }

    /**
     * Play services' sign-in (the activity that a sign-in resolution starts, which the host
     * plays): the worker picks a Google account of the phone for this app.
     */
    public static void pickAccount(Context context, String name) {
        accountsPicked(context).edit().putString("account", name).apply();
    }

    private static android.content.SharedPreferences accountsPicked(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_play_services_sign_in", Context.MODE_PRIVATE);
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
                String picked = accountsPicked(builder.context).getString("account", null);
                for (android.accounts.Account onPhone : AccountManager.get(builder.context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
                    if (onPhone.name.equals(picked)) {
                        account = picked;
                    }
                }
                if (account == null) {
                    failure = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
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
