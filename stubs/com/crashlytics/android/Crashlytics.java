// Stand-in for Crashlytics (a crash-reporting service that can't be reached here): it writes what
// it is given to the log and keeps the user's keys in memory.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new ConcurrentHashMap<>();

    public static void setUserIdentifier(String identifier) {
        setString("user_identifier", identifier);
    }

    public static void setUserName(String name) {
        setString("user_name", name);
    }

    public static void setUserEmail(String email) {
        setString("user_email", email);
    }

    public static void setString(String key, String value) {
        keys.put(key, value == null ? "" : value);
    }

    /**
     * Only logged here; Crashlytics itself records it for reporting.
     */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "handled exception", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
