/*
 * Immutable value holder for an advertising id and a tracking-limit flag, created through
 * GoogleAdData.create and exposed to Jackson as ad_id and limit_ad_tracking. The constructor is
 * the only place fields are set, and its null check on the id is what lets equals, hashCode and
 * toString use adId without guarding against null.
 */
package com.cyterel.model.google;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("all")
final class AutoParcel_GoogleAdData extends GoogleAdData {
    private final String adId;
    private final boolean limitAdTracking;

    AutoParcel_GoogleAdData(
            String adId,
            boolean limitAdTracking) {
        if (adId == null) {
            throw new NullPointerException("Null adId");
        }
        this.adId = adId;
        this.limitAdTracking = limitAdTracking;
    }

    @JsonProperty("ad_id")
    @Override
    public String adId() {
        return adId;
    }

    @JsonProperty("limit_ad_tracking")
    @Override
    public boolean limitAdTracking() {
        return limitAdTracking;
    }

    @Override
    public String toString() {
        return "GoogleAdData{"
                + "adId=" + adId + ", "
                + "limitAdTracking=" + limitAdTracking
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any GoogleAdData counts as a match, not just this class, because the other side is read
        // through its accessors.
        if (o instanceof GoogleAdData) {
            GoogleAdData that = (GoogleAdData) o;
            return (this.adId.equals(that.adId()))
                    && (this.limitAdTracking == that.limitAdTracking());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= adId.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag adds
        // the usual boolean hash.
        h ^= limitAdTracking ? 1231 : 1237;
        return h;
    }

}
