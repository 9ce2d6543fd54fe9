// Stand-in for Google Cloud Messaging of Google Play services (a push service that can't be
// reached here): registering gives this phone's registration token, one per process; pushed
// messages reach the app as the broadcasts that a test or the start command sends.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final String TOKEN = "gcm-token:" + UUID.randomUUID();
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        // Every sender gets the same token here; the real call registers with those sender ids.
        return TOKEN;
    }
}
