// Stand-in for Google Play services' GoogleAuthUtil (a sign-in service that can't be reached
// here). It plays the sign-in host: for a Google account that is on the phone it issues the token
// "google-token:<account>" that the stub app server accepts; for any other account it refuses.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public final class GoogleAuthUtil {

    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    public static final String TOKEN_PREFIX = "google-token:";

    /**
     * Scope and extras are ignored here; Play services issues a token for that scope.
     */
    public static String getToken(Context context, String accountName, String scope, Bundle extras)
            throws IOException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            if (account.name.equals(accountName)) {
                return TOKEN_PREFIX + accountName;
            }
        }
        throw new GoogleAuthException("BadUsername");
    }
}
