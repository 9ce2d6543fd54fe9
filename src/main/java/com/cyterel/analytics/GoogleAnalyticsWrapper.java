package com.cyterel.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.cyterel.analytics.annotation.GoogleAnalyticsToken;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Convenience wrapper for a {@link Tracker} that ensures its creation only after the app's
 * {@link android.content.Context} is initialized, and only once.
 */
@Singleton
class GoogleAnalyticsWrapper {

    /**
     * Created once in the constructor and never replaced, so every caller shares the same Tracker.
     */
    final Tracker tracker;

    @Inject
    public GoogleAnalyticsWrapper(Application application,
                                  @GoogleAnalyticsToken String googleAnalyticsToken) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        tracker = analytics.newTracker(googleAnalyticsToken);
        // Activity screen views are then reported automatically, without explicit screen hits.
        tracker.enableAutoActivityTracking(true);
    }

    public Tracker getGoogleAnalyticsTracker() {
        return tracker;
    }
}
