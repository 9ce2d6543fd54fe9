package com.cyterel.model.google;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Contains advertisement data about advertising id and user preference for limiting tracking.
 */
public abstract class GoogleAdData {

    /**
     * Creates a {@code GoogleAdData} from an advertising id and a tracking preference.
     *
     * @param adId              the advertising id
     * @param limitAdTracking   true if the user has limited advertisement tracking, false otherwise
     */
    @JsonCreator
    public static GoogleAdData create(@JsonProperty("ad_id") String adId,
                                      @JsonProperty("limit_ad_tracking") boolean limitAdTracking) {
        // Jackson builds instances here as well, so a missing or null ad_id fails with a
        // NullPointerException. A missing limit_ad_tracking reads as false under Jackson defaults.
        return new AutoParcel_GoogleAdData(adId, limitAdTracking);
    }

    @JsonProperty("ad_id") public abstract String adId();
    @JsonProperty("limit_ad_tracking") public abstract boolean limitAdTracking();
}
