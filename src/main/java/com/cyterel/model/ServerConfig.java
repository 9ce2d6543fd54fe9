/*
 * Holds the settings the client receives from the server as one JSON object, with each field bound
 * to a snake_case key. Jackson builds it through the no-argument constructor, which gives every
 * field a default, and then overwrites only the fields whose keys appear in the payload. A key the
 * server omits therefore keeps the value set below. The three static delays supply the
 * notification and clock-tolerance defaults. The timeout and cache settings start as their own
 * default instances, while cashout info, onboarding content and account start as null.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.FailSailConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServerConfig {

  /**
   * Eight hours, 8 × 3,600,000 = 28,800,000 ms. This is the default for
   * uploadPendingNotificationFrequency.
   */
  public static final long UPLOAD_NOTIFICATION_DELAY = TimeUnit.HOURS.toMillis(8);
  /**
   * Seventy-two hours, 259,200,000 ms. This is the default for uploadPendingNotificationMinAge.
   */
  public static final long UPLOAD_MINIMUM_AGE        = TimeUnit.HOURS.toMillis(72);

  /**
   * Twenty-four hours, 86,400,000 ms. This is the default for clockInaccuracyToleranceMs.
   */
  public static final long CLOCK_INACCURACY_TOLERANCE = TimeUnit.HOURS.toMillis(24);

  /**
   * The default of 0 sets no floor for any non-negative build number.
   */
  @JsonProperty("hard_nag_upgrade_before_version")
  public final int                    minAllowedBuildVersion;

  @JsonProperty("can_redeem_for_topups")
  public final boolean                canRedeemForTopups;

  @JsonProperty("is_app_available_yet")
  public final boolean                isAppAvailable;

  @JsonProperty("cashout_info")
  public final CashoutInfo cashoutInfo;

  @JsonProperty("show_coins")
  public final boolean                showCoins;

  @JsonProperty("nux_type")
  public final NuxType nuxType;

  @JsonProperty("onboard_webview")
  public final WebviewContent onboardWebview;

  /**
   * This field and the five after it use boxed types. An explicit JSON null for one of these keys
   * leaves the field null even though the constructor gives it a value, so read them with a null
   * check before unboxing.
   */
  @JsonProperty("passive_sensing_interval_ms")
  public final Long passiveSensingIntervalMs;

  @JsonProperty("min_age_ms_for_silent_checkout")
  public final Long minAgeMsForSilentCheckout;

  @JsonProperty("max_age_ms_for_location_checkin")
  public final Long locationCheckinMaxAgeMs;

  @JsonProperty("max_distance_m_for_location_checkin")
  public final Integer locationCheckinMaxDistanceM;

  @JsonProperty("location_wait_timeout_ms")
  public final Long                   locationWaitTimeoutMs;

  @JsonProperty("min_age_ms_before_checkin_confirm")
  public final Long                   minAgeMsBeforeCheckinConfirm;

  @JsonProperty("pricespot_checkin_required")
  public final boolean                pricespotCheckinRequired;

  @JsonProperty("required_points_to_cashout")
  public final int                    requiredPointsToCashout;

  @JsonProperty("payment_providers")
  public final List<PaymentProvider>  paymentProviders;

  @JsonProperty("internal_user")
  public final boolean                internalUser;

  @JsonProperty("downsampler_max_size_px")
  public final int                    downsamplerMaxSizePx;

  @JsonProperty("downsampler_jpeg_quality")
  public final int                    downsamplerJpegQuality;

  @JsonProperty("allow_force_checkin")
  public final boolean                allowForceCheckin;

  @JsonProperty("allow_force_upload")
  public final boolean                allowForceUpload;

  @JsonProperty("rpc_profiling_enabled")
  public final boolean                rpcProfilingEnabled;

  @JsonProperty("auto_trim_map_contents_place_threshold")
  public final int                    autoTrimMapContentsPlaceThreshold;

  @JsonProperty("auto_trim_map_contents_polygon_threshold")
  public final int                    autoTrimMapContentsPolygonThreshold;

  @JsonProperty("map_home_enabled")
  public final boolean                mapHomeEnabled;

  @JsonProperty("passive_phone_state_enabled")
  public final boolean                passivePhoneStateEnabled;

  @JsonProperty("passive_phone_state_reporting_interval_ms")
  public final long                   passivePhoneStateReportingIntervalMs;

  @JsonProperty("passive_phone_state_sampling_interval_ms")
  public final long                   passivePhoneStateSamplingIntervalMs;

  @JsonProperty("account")
  public final String                 account;

  @JsonProperty("task_interstitial_enabled")
  public final boolean                taskInterstitialEnabled;

  @JsonProperty("block_mock_gps")
  public final boolean                blockMockGPS;

  @JsonProperty("min_memory_percentage")
  public final double                 minMemoryPercentage;

  @JsonProperty("fail_sail")
  public final FailSailConfig         failSailConfig;

  @JsonProperty("terms_of_service")
  public final String                 termsOfService;

  @JsonProperty("pending_upload_show_notification")
  public final boolean                showUploadPendingNotification;

  @JsonProperty("pending_upload_notification_frequency")
  public final long                   uploadPendingNotificationFrequency;

  @JsonProperty("pending_upload_notification_minimum_age")
  public final long                   uploadPendingNotificationMinAge;

  @JsonProperty("clock_inaccuracy_tolerance_ms")
  public final long                   clockInaccuracyToleranceMs;

  @JsonProperty("cache_control_maxage")
  public final CacheControl           cacheControlMaxAge;

  @JsonProperty("report_network_info_with_obs")
  public final boolean                reportNetworkInfoWithObs;

  @JsonProperty("nearby_places_radius")
  public final PlaceSearchRadius      nearbyPlaceRadius;

  /**
   * Bound to the key experiment_bucket. It starts as an empty list rather than null.
   */
  @JsonProperty("experiment_bucket")
  public final List<String>           enabledExperiments;

  /**
   * Bound to the single key connection_timeout, but it carries the connection, read and write
   * timeouts together.
   */
  @JsonProperty("connection_timeout")
  public final TimeoutConfig          timeoutConfig;

  @JsonProperty("accuracy_required_for_observations")
  public final float                  accuracyRequiredForObservations;

  @JsonProperty("trigger_place_documentation_on_every_checkin")
  public final boolean                triggerPlaceDocumentationOnEveryCheckin;

  @JsonProperty("chats")
  public final Chats chats;

  /**
   * Every field is assigned here so that keys missing from the payload keep these values. Jackson
   * calls this constructor before writing the keys it finds.
   */
  public ServerConfig() {
    minAllowedBuildVersion = 0;
    canRedeemForTopups = true;
    isAppAvailable = true;
    cashoutInfo = null;
    showCoins = true;
    nuxType = NuxType.DEFAULT;
    onboardWebview = null;
    // 300,000 ms is 5 minutes.
    passiveSensingIntervalMs = 300000L;
    // 21,600,000 ms is 6 hours.
    minAgeMsForSilentCheckout = 21600000L;
    // 60,000 ms is one minute.
    locationCheckinMaxAgeMs = 60000L;
    locationCheckinMaxDistanceM = 500;
    // 30,000 ms is 30 seconds.
    locationWaitTimeoutMs = 30000L;
    // 3,600,000 ms is one hour.
    minAgeMsBeforeCheckinConfirm = 3600000L;
    pricespotCheckinRequired = true;
    requiredPointsToCashout = 400;
    // Each instance gets its own new list, so no two configs share the same mutable default.
    paymentProviders = new ArrayList<>();
    internalUser = false;
    downsamplerMaxSizePx = 1400;
    downsamplerJpegQuality = 90;
    allowForceCheckin = false;
    allowForceUpload = false;
    rpcProfilingEnabled = false;
    autoTrimMapContentsPlaceThreshold = 500;
    autoTrimMapContentsPolygonThreshold = 100;
    mapHomeEnabled = true;
    passivePhoneStateEnabled = false;
    // 30 minutes is 1,800,000 ms, six times the 5-minute (300,000 ms) sampling default on the next
    // line.
    passivePhoneStateReportingIntervalMs = TimeUnit.MINUTES.toMillis(30);
    passivePhoneStateSamplingIntervalMs = TimeUnit.MINUTES.toMillis(5);
    account = null;
    taskInterstitialEnabled = false;
    blockMockGPS = false;
    minMemoryPercentage = 10.0;
    failSailConfig = FailSailConfig.create(true);
    // An empty string rather than null, so a config without this key still yields a non-null
    // value.
    termsOfService = "";
    showUploadPendingNotification = true;
    uploadPendingNotificationFrequency = UPLOAD_NOTIFICATION_DELAY;
    uploadPendingNotificationMinAge = UPLOAD_MINIMUM_AGE;
    clockInaccuracyToleranceMs = CLOCK_INACCURACY_TOLERANCE;
    cacheControlMaxAge = new CacheControl();
    reportNetworkInfoWithObs = true;
    nearbyPlaceRadius = PlaceSearchRadius.NEARBY_RADIUS_IN_METERS;
    // A fresh empty list, so an absent experiment_bucket key reads as no experiments instead of
    // null.
    enabledExperiments = new ArrayList<>();
    timeoutConfig = new TimeoutConfig();
    accuracyRequiredForObservations = 5000f;
    triggerPlaceDocumentationOnEveryCheckin = true;
    // Starts as an object built from a null argument, so the chats field itself is not null by
    // default.
    chats = Chats.create(null);
  }

  @JsonIgnore
  public static ServerConfig createConfigForTest() {
    return new ServerConfig();
  }
}
