package com.cyterel.app.data;

import android.app.Application;
import android.os.Bundle;

import com.cyterel.model.AuthCookie;
import com.cyterel.model.PushToken;
import com.cyterel.model.pushnotifications.HangingEscrow;
import com.cyterel.model.pushnotifications.PremisePushNotification;
import com.cyterel.model.pushnotifications.PremiseServerNotification;
import com.cyterel.model.util.BuildUtil;
import com.cyterel.preferences.GcmLastAppVersionRegistered;
import com.cyterel.preferences.GcmToken;
import com.cyterel.preferences.GcmTokenExpiryTime;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;
import com.cyterel.v1.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Push: registers the phone with GCM for a signed-in worker and hands the token to the server, and
 * reads the messages GCM delivers.
 */
@Singleton
public class PushNotificationDataManager {

    /** How long a registration is trusted before the phone registers again. */
    static final long TOKEN_LIFETIME = TimeUnit.DAYS.toMillis(7);

    private final Application application;
    private final GoogleCloudMessaging gcm;
    private final PremiseService premiseService;
    private final ObjectMapper objectMapper;
    private final StringLocalSetting token;
    private final LongLocalSetting tokenExpiryTime;
    private final LongLocalSetting lastAppVersionRegistered;
    private final JacksonLocalSetting<HangingEscrow> hangingEscrow;

    @Inject
    public PushNotificationDataManager(Application application, GoogleCloudMessaging gcm, PremiseService premiseService,
                                       ObjectMapper objectMapper, @GcmToken StringLocalSetting token,
                                       @GcmTokenExpiryTime LongLocalSetting tokenExpiryTime,
                                       @GcmLastAppVersionRegistered LongLocalSetting lastAppVersionRegistered,
                                       JacksonLocalSetting<HangingEscrow> hangingEscrow) {
        this.application = application;
        this.gcm = gcm;
        this.premiseService = premiseService;
        this.objectMapper = objectMapper;
        this.token = token;
        this.tokenExpiryTime = tokenExpiryTime;
        this.lastAppVersionRegistered = lastAppVersionRegistered;
        this.hangingEscrow = hangingEscrow;
    }

    /**
     * Registers when the phone has no token, its token has expired or the app's version changed
     * since, and sends the new token to the server.
     */
    public synchronized void registerIfNeeded(AuthCookie authCookie) throws IOException {
        // Read once, so the new expiry counts from the start of this call and not from when the
        // server took the token.
        long now = System.currentTimeMillis();
        // Any one of these failing forces registration: no stored token, an expiry of 0 (never
        // stored) that is always past, or a stored version of 0 or one older than this build.
        if (token.get(null) != null && now < tokenExpiryTime.get(0L)
                && lastAppVersionRegistered.get(0L) == BuildUtil.VERSION_CODE) {
            return;
        }
        String registered = gcm.register(application.getString(R.string.gcm_sender_id));
        // The token is stored only after the server took it; if gcm.register or postPushToken
        // throws, nothing is saved and the next call tries again.
        premiseService.postPushToken(new PushToken(registered), authCookie);
        token.set(registered);
        // Example: registered at 1,000 ms, the token is trusted until 1,000 + 604,800,000 ms.
        tokenExpiryTime.set(now + TOKEN_LIFETIME);
        // Storing the version makes the first call after an app update register again.
        lastAppVersionRegistered.set((long) BuildUtil.VERSION_CODE);
    }

    /**
     * Reads a GCM message's data: the server's notice of a payment held in escrow keeps it, its
     * resolution clears it. True for a push about an observation or a top-up, whose points and
     * transactions changed.
     */
    public boolean read(Bundle message) throws IOException {
        ObjectNode data = objectMapper.createObjectNode();
        for (String key : message.keySet()) {
            // Every value goes in as a string, so the notification's fields are read from strings
            // and metadata is parsed on its own below.
            data.put(key, message.getString(key));
        }
        PremiseServerNotification notification = objectMapper.treeToValue(data, PremiseServerNotification.class);
        switch (notification.type) {
            case HANGING_ESCROW:
                // Metadata is itself JSON text; a later notice replaces the kept escrow. If it
                // fails to parse, the IOException leaves the kept escrow as it was.
                hangingEscrow.set(objectMapper.readValue(notification.metadata, HangingEscrow.class));
                return false;
            case HANGING_ESCROW_RESOLVED:
                hangingEscrow.remove();
                return false;
            default:
                // The result is not kept; the call makes a message that does not parse as a
                // PremisePushNotification throw here instead of returning true.
                objectMapper.treeToValue(data, PremisePushNotification.class);
                return true;
        }
    }
}
