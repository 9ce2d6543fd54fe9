/*
 * OkHttp interceptor that reads the server's timestamp header from each response and passes it,
 * with the device's elapsed realtime, to the clock checker. When the checker reports an inaccurate
 * clock, it tracks an analytics event and shows the inaccurate-clock dialog. Its three
 * collaborators are field-injected after the no-argument constructor runs, so they must be set
 * before intercept is called.
 */
package com.cyterel.app.data.retrofit;

import android.os.SystemClock;

import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.InaccurateClockDialogLauncher;
import com.cyterel.app.data.util.InaccurateClockUtil;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks system time offsets on each request to intercept clients with bogus clocks
 */
@Singleton
public class ServerTimestampInterceptor implements Interceptor {

    private static final String HEADER_TIMESTAMP = "Premise-Timestamp";

    @Inject
    InaccurateClockDialogLauncher launcher;
    @Inject
    InaccurateClockUtil clockChecker;
    @Inject
    EventTracker eventTracker;

    @Inject
    public ServerTimestampInterceptor() {};

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        String serverTimestamp = response.header(HEADER_TIMESTAMP);
        // Responses without the header are returned without touching the checker.
        if (serverTimestamp != null) {
            try {
                long serverTime = Long.parseLong(serverTimestamp);
                // The elapsed realtime is read right after the response arrives, so that the
                // stored server time and the elapsed reading line up.
                long elapsedTime = SystemClock.elapsedRealtime();

                // Both values are stored before the check, so hasInaccurateClock sees this
                // response's data.
                clockChecker.updateServerTime(serverTime);
                clockChecker.updateLastElapsedRealtime(elapsedTime);

                if (clockChecker.hasInaccurateClock(true)) {
                    eventTracker.trackEvent(PremiseEvent.INACCURATE_CLIENT_CLOCK.getEventName());
                    launcher.showInaccurateClockDialog(true);
                }
            } catch (NumberFormatException e) {
                eventTracker.trackEvent(PremiseEvent.INVALID_SERVER_TIMESTAMP.getEventName());
            }
        }
        return response;
    }
}
