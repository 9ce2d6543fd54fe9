/*
 * Holds per-dataset cache lifetimes in seconds, read from the JSON keys ending in maxage_seconds.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Contains the tunables for client data syncing */
public class CacheControl {
  @JsonProperty("fetch_profile_maxage_seconds")
  public final int fetchProfileMaxAgeSeconds;

  @JsonProperty("fetch_points_maxage_seconds")
  public final int fetchPointsMaxAgeSeconds;

  @JsonProperty("fetch_summary_maxage_seconds")
  public final int fetchSummaryMaxAgeSeconds;

  @JsonProperty("fetch_transaction_maxage_seconds")
  public final int fetchTransactionMaxAgeSeconds;

  @JsonProperty("fetch_place_history_maxage_seconds")
  public final int fetchPlaceHistoryMaxAgeSeconds;

  /**
   * Defaults for keys the JSON leaves out: the profile lasts 24 × 3600 = 86400 seconds (one day)
   * and every other dataset 5 × 60 = 300 seconds. Jackson sets present keys over these values.
   */
  CacheControl() {
    fetchProfileMaxAgeSeconds = 24 * 3600;
    fetchPointsMaxAgeSeconds = 5 * 60;
    fetchSummaryMaxAgeSeconds = 5 * 60;
    fetchTransactionMaxAgeSeconds = 5 * 60;
    fetchPlaceHistoryMaxAgeSeconds = 5 * 60;
  }
}
