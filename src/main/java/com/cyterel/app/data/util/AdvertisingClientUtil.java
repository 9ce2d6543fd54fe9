package com.cyterel.app.data.util;

import android.app.Application;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.cyterel.model.google.GoogleAdData;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * A singleton class for holding and acquiring Google Play advertising info (advertising id and limited ad tracking boolean).
 * Methods should be called from a background thread, as AdvertisingIdClient performs blocking calls.
 */
@Singleton
public class AdvertisingClientUtil {

    private Application application;

    /**
     * May represent an error state and return null values for the get methods in this class as well.
     */
    private GoogleAdData googleAdData;

    @Inject
    public AdvertisingClientUtil(Application application) {
        this.application = application;
    }

    /**
     * Requires background thread.
     *
     * @return null may indicate an initialization error with AdvertisingIdClient.
     */
    public GoogleAdData getAdvertisingData() {
        // Triggers the blocking fetch on the first call. Later calls reuse the cached value.
        maybeFetchAdvertisingData();
        return googleAdData;
    }

    /**
     * Requires background thread.
     *
     * @return null may indicate an initialization error with AdvertisingIdClient.
     */
    public String getAdvertisingId() {
        maybeFetchAdvertisingData();
        // Returns null when the fetch failed, rather than throwing.
        return googleAdData != null ? googleAdData.adId() : null;
    }

    /**
     * Requires background thread.
     *
     * @return null in the event of initialization errors in AdvertisingIdClient.
     */
    public Boolean isLimitAdTrackingEnabled() {
        maybeFetchAdvertisingData();
        // Boxed Boolean, so null can mean unknown, as distinct from false.
        return googleAdData != null ? googleAdData.limitAdTracking() : null;
    }

    /**
     * Fetches the advertising info once; {@link #googleAdData} stays null if the fetch fails.
     */
    private void maybeFetchAdvertisingData() {
        // Only fetch if no advertising info has been cached yet
        if (googleAdData == null) {
            // A failed fetch leaves googleAdData null, so the next call to any getter retries the
            // blocking lookup.
            try {
                // Blocking call into Google Play services, which is why the getters require a
                // background thread.
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);
                googleAdData = GoogleAdData.create(info.getId(), info.isLimitAdTrackingEnabled());
            } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
                Timber.e(e, "Error fetching google ad info");
                googleAdData = null;
            }
        }
    }
}
