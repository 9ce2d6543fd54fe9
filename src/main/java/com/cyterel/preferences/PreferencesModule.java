/*
 * Binds each locally persisted app setting into the Dagger object graph as a typed wrapper over
 * the application's default SharedPreferences. Every provider takes the SharedPreferences from
 * providePreferences and pairs it with a fixed string key; structured settings also receive the
 * one shared ObjectMapper and the Class objects needed to convert their values. Strings, longs and
 * booleans get dedicated wrappers, while model objects, maps, collections and sets go through the
 * Jackson-backed wrappers. Because many providers return the same wrapper type, a qualifier
 * annotation on each selects which key a caller receives, and unqualified Jackson bindings are
 * told apart only by their type argument.
 */
package com.cyterel.preferences;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyterel.model.CapturedObservationCounts;
import com.cyterel.model.Checkin;
import com.cyterel.model.FieldId;
import com.cyterel.model.ItemUid;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.PlaceUuid;
import com.cyterel.model.PolygonSurvey;
import com.cyterel.model.SelectedPlace;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.TaskId;
import com.cyterel.model.Username;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.local.CountryLocationsList;
import com.cyterel.model.points.TotalPointsData;
import com.cyterel.model.pushnotifications.HangingEscrow;
import com.cyterel.model.requestreply.DocumentedPlacesResponse;
import com.cyterel.model.requestreply.PlaceHistoryResponse;
import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.preferences.core.CollectionLocalSetting;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LastUploadReminderTimePrefernece;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.MapLocalSetting;
import com.cyterel.preferences.core.SetLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;
import com.cyterel.preferences.experiment.EnabledExperiments;
import com.cyterel.preferences.experiment.EnabledExperimentsOverride;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false lets the module depend on bindings it does not provide itself, such as the
 * Application parameter, and library = true keeps Dagger from reporting providers that no
 * injection site uses.
 */
@dagger.Module(complete = false, library = true)
public class PreferencesModule {

  /**
   * Public so code outside this module can refer to the same key the install-referrer setting
   * uses; changing the string would leave any value saved under the old key unread.
   */
  public static final String INSTALL_REFERRER = "install_referrer";

  /**
   * Unscoped, so each injection calls getDefaultSharedPreferences again; that call always opens
   * the app's default preferences file, so every setting built here reads and writes the same
   * store.
   */
  @Provides SharedPreferences providePreferences(Application app) {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  /**
   * Singleton so every settings wrapper and any other consumer share one configured mapper, and
   * the two options below apply to stored settings as well. With unknown properties ignored, a
   * saved value that still holds a field its model class has since dropped can be read back
   * instead of throwing; with NON_NULL, null fields are left out of what gets written.
   */
  @Provides @Singleton public ObjectMapper providesObjectMapper() {
    final ObjectMapper objectMapper = new ObjectMapper();

    // Don't throw an error when the server returns a field we don't handle.
    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    // Don't serialize null fields.
    objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

    return objectMapper;
  }

  /**
   * Unqualified: Dagger matches this binding by its type argument alone, so adding a second
   * provider of JacksonLocalSetting<WorkerProfile> would require a qualifier on both.
   */
  @Provides
  public JacksonLocalSetting<WorkerProfile> providesProfileSetting(ObjectMapper objectMapper, SharedPreferences sharedPreferences) {
    // The key string is the stored identity of the value; renaming it leaves earlier data under
    // the previous key, where this setting no longer sees it.
    return new JacksonLocalSetting<>(sharedPreferences, "server_profile", objectMapper, WorkerProfile.class);
  }

  /**
   * Qualified because many providers here return StringLocalSetting; without a distinct annotation
   * Dagger could not choose between them and would reject the duplicate binding.
   */
  @AuthCookieSetting @Provides
  public StringLocalSetting providesAuthCookie(SharedPreferences sharedPreferences) {
    return new StringLocalSetting(sharedPreferences, "auth_cookie");
  }

  @UsernameSetting @Provides
  public StringLocalSetting providesUsernameSetting(SharedPreferences sharedPreferences) {
    return new StringLocalSetting(sharedPreferences, "username");
  }

  @HasSubmittedContactInfo @Provides
  public BooleanLocalSetting providesHasSubmittedContactInfo(SharedPreferences sharedPreferences) {
    return new BooleanLocalSetting(sharedPreferences, "has_submitted_contact_info");
  }

  /**
   * Each provider creates a new wrapper on every injection, so two injected instances are separate
   * objects that share state only through this key.
   */
  @GcmLastAppVersionRegistered @Provides
  public LongLocalSetting providesGcmLastAppVeresionRegistered(SharedPreferences sharedPreferences) {
    return new LongLocalSetting(sharedPreferences, "gcm_last_app_version_registered");
  }

  /**
   * Injection goes by qualifier and storage goes by key, and here the two differ
   * (GcmTokenExpiryTime versus gcm_last_registration_expiry_time), so search for the key string
   * when tracing stored data.
   */
  @GcmTokenExpiryTime @Provides
  public LongLocalSetting providesGcmRegistrationExpiryTime(SharedPreferences sharedPreferences) {
    return new LongLocalSetting(sharedPreferences, "gcm_last_registration_expiry_time");
  }

  /**
   * Another case where qualifier and key differ: GcmToken is stored under gcm_registration_id.
   */
  @GcmToken @Provides
  public StringLocalSetting providesGcmRegistrationId(SharedPreferences sharedPreferences) {
    return new StringLocalSetting(sharedPreferences, "gcm_registration_id");
  }

  @LastAssignmentFetchTime @Provides
  public LongLocalSetting providesLastAssignmentFetchTime(SharedPreferences sharedPreferences) {
    return new LongLocalSetting(sharedPreferences, "last_assignment_fetch_time");
  }

  @LastConfirmCheckinTime @Provides
  public LongLocalSetting providesLastConfirmCheckinTime(SharedPreferences sharedPreferences) {
    return new LongLocalSetting(sharedPreferences, "last_confirm_checkin_time");
  }

  /**
   * This qualifier comes from the core package, unlike the neighbouring ones; injection sites must
   * use the same spelling to match.
   */
  @LastUploadReminderTimePrefernece @Provides
  public LongLocalSetting providesLastUploadReminderTime(SharedPreferences sharedPreferences) {
    return new LongLocalSetting(sharedPreferences, "last_upload_reminder_time");
  }

  @PreferencePreferredCurrency @Provides
  public StringLocalSetting providesPreferredCurrency(SharedPreferences sharedPreferences) {
    return new StringLocalSetting(sharedPreferences, "preferred_currency");
  }

  @PreferenceHasBeenOnboarded @Provides
  public BooleanLocalSetting providesHasBeenOnboarded(SharedPreferences sharedPreferences) {
    return new BooleanLocalSetting(sharedPreferences, "has_been_onboarded");
  }

  @PreferenceCurrentTasksGeneration @Provides
  public StringLocalSetting providesCurrentTasksGeneration(SharedPreferences sharedPreferences) {
    return new StringLocalSetting(sharedPreferences, "current_tasks_generation");
  }

  /**
   * Unqualified like the other Jackson bindings; the TotalPointsData type argument alone selects
   * it, and its value lives under profile_data.
   */
  @Provides
  public JacksonLocalSetting<TotalPointsData> providesProfileData(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "profile_data", objectMapper, TotalPointsData.class);
  }

  @Provides
  public JacksonLocalSetting<CapturedObservationCounts> providesCapturedCounts(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "captured_counts", objectMapper, CapturedObservationCounts.class);
  }

  @HasShownFirstPricespotNux @Provides
  public BooleanLocalSetting providesHasShownFirstPricespotNux(SharedPreferences sharedPreferences) {
    return new BooleanLocalSetting(sharedPreferences, "has_shown_first_pricespot_nux");
  }

  @HasShownFirstTaskNux @Provides
  public BooleanLocalSetting providesHasShownFirstTaskNux(SharedPreferences sharedPreferences) {
    return new BooleanLocalSetting(sharedPreferences, "has_shown_first_task_nux");
  }

  @ProxySettings @Provides
  public StringLocalSetting providesProxySettings(SharedPreferences sharedPreferences) {
    return new StringLocalSetting(sharedPreferences, "proxy_settings");
  }

  @Provides
  public JacksonLocalSetting<ServerConfig> providesServerConfig(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "server_config", objectMapper, ServerConfig.class);
  }

  @Provides
  public JacksonLocalSetting<PlaceHistoryResponse> providesPlaceHistory(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "place_history", objectMapper, PlaceHistoryResponse.class);
  }

  @Provides
  public JacksonLocalSetting<DocumentedPlacesResponse> providesDocumentedPlaces(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "documented_places", objectMapper, DocumentedPlacesResponse.class);
  }

  @Provides
  public JacksonLocalSetting<CountryLocationsList> providesCountryLocations(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "country_locations", objectMapper, CountryLocationsList.class);
  }

  /**
   * Key and value Class objects are passed because generic type arguments are erased at runtime,
   * so the map setting needs them to rebuild TaskId keys and Integer values from stored data.
   */
  @CapturesAgainstCurrentTasksGeneration @Provides
  public MapLocalSetting<TaskId, Integer> providesCapturesAgainstCurrentTasksGeneration(ObjectMapper objectMapper, SharedPreferences sp) {
    return new MapLocalSetting<>(sp, "captures_against_current_tasks_generation", objectMapper, TaskId.class, Integer.class);
  }

  /**
   * Both type arguments are String, so this map needs no conversion of keys or values beyond what
   * the mapper does for plain strings.
   */
  @SeenNuxUrls @Provides
  public MapLocalSetting<String, String> providesSeenNuxUrls(ObjectMapper objectMapper, SharedPreferences sp) {
    return new MapLocalSetting<>(sp, "seen_nux_urls", objectMapper, String.class, String.class);
  }

  @FlexInputDefaults @Provides
  public MapLocalSetting<FieldId, String> providesFlexInputDefaults(ObjectMapper objectMapper, SharedPreferences sp) {
    return new MapLocalSetting<>(sp, "flex_input_defaults", objectMapper, FieldId.class, String.class);
  }

  /**
   * Uses the shared INSTALL_REFERRER constant rather than an inline literal, so the key stays
   * identical wherever that constant is used.
   */
  @InstallReferrer @Provides
  public StringLocalSetting providesInstallReferrer(SharedPreferences sp) {
    return new StringLocalSetting(sp, INSTALL_REFERRER);
  }

  @Provides
  public JacksonLocalSetting<Checkin> providesLastCheckin(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "last_checkin", objectMapper, Checkin.class);
  }

  @Provides
  public JacksonLocalSetting<PolygonSurvey> providesActiveSurvey(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "active_polygon_survey", objectMapper, PolygonSurvey.class);
  }

  /**
   * Qualified even though its type argument is unique among these providers; injection sites must
   * still carry the ImpersonateUsername annotation to receive it.
   */
  @ImpersonateUsername @Provides
  public JacksonLocalSetting<Username> providerImpersonateUser(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "impersonate_user_uuid", objectMapper, Username.class);
  }

  @Provides
  public JacksonLocalSetting<SelectedPlace> providesLastSelectedPlace(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "last_selected_place", objectMapper, SelectedPlace.class);
  }

  @Provides
  public JacksonLocalSetting<LocationMeasurement> providesLastObservedLocation(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "last_observed_location", objectMapper, LocationMeasurement.class);
  }

  @RpcProfiling @Provides
  public BooleanLocalSetting providesRpcProfiling(SharedPreferences sp) {
    return new BooleanLocalSetting(sp, "rpc_profiling_enabled");
  }
  @Provides
  public JacksonLocalSetting<HangingEscrow> providesHangingEscrow(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "hanging_escrow", objectMapper, HangingEscrow.class);
  }
  @AppUpgradeLastAppVersionRun @Provides
  public LongLocalSetting providesAppUpgradeLastAppVersionRun(SharedPreferences sp) {
    return new LongLocalSetting(sp, "app_upgrade_last_app_version_run");
  }

  @WorkInProgressParentObservation @Provides
  public JacksonLocalSetting<ObservationUuid> providesWorkInProgressParentObservation(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "wip_observation_uuid", objectMapper, ObservationUuid.class);
  }

  /**
   * Same type as the next provider, so the qualifier is what keeps the two bindings apart; each
   * stores under its own key, so writing one never changes the other.
   */
  @PlaceCreationItemUid @Provides
  public JacksonLocalSetting<ItemUid> providesPlaceCreationItemUid(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "place_creation_item_uid", objectMapper, ItemUid.class);
  }

  @PlaceSelectionItemUid @Provides
  public JacksonLocalSetting<ItemUid> providesPlaceSelectionItemUid(ObjectMapper objectMapper, SharedPreferences sp) {
    return new JacksonLocalSetting<>(sp, "place_selection_item_uid", objectMapper, ItemUid.class);
  }
  /**
   * The element Class is passed so the collection can rebuild PlaceUuid objects; entries are
   * converted one type at a time through the shared mapper.
   */
  @LocallyDocumentedPlaces @Provides
  public CollectionLocalSetting<PlaceUuid> providesLocallyDocumentedPlaces(ObjectMapper objectMapper, SharedPreferences sp) {
    return new CollectionLocalSetting<>(sp, "locally_documented_places", objectMapper, PlaceUuid.class);
  }

  /**
   * Parameter order differs from most providers here; Dagger injects by type, so the order has no
   * effect on which objects arrive.
   */
  @TaskCampaignIds @Provides
  public CollectionLocalSetting<String> providesTaskCampaignIds(final SharedPreferences sharedPreferences, final ObjectMapper objectMapper) {
    return new CollectionLocalSetting<>(sharedPreferences, "task_campaign_ids", objectMapper, String.class);
  }

  /**
   * Stored as a plain long under its own key; nothing in this module keeps it in step with
   * last_elapsed_real_time, so callers that use the two together must write both.
   */
  @LastServerTime @Provides
  public LongLocalSetting providesLastServerTime(SharedPreferences sharedPreferences){
    return new LongLocalSetting(sharedPreferences, "last_server_time");
  }

  @LastElapsedRealtime @Provides
  public LongLocalSetting providesLastElapsedRealtime(SharedPreferences sharedPreferences){
    return new LongLocalSetting(sharedPreferences, "last_elapsed_real_time");
  }

  @ClockInaccuracyTolerance @Provides
  public LongLocalSetting providesClockInaccuracyTolerance(SharedPreferences sharedPreferences){
    return new LongLocalSetting(sharedPreferences, "clock_inaccuracy_tolerance");
  }

  /**
   * The qualifier comes from the experiment package; the stored list and the override map below
   * are kept under separate keys, and this module does not combine them.
   */
  @EnabledExperiments @Provides
  public CollectionLocalSetting<String> providesEnabledExperiments(SharedPreferences sharedPreferences, ObjectMapper objectMapper) {
    return new CollectionLocalSetting<>(sharedPreferences, "enabled_experiments", objectMapper, String.class);
  }

  @EnabledExperimentsOverride @Provides
  public MapLocalSetting<String, Boolean> providesEnabledExperimentsOverride(SharedPreferences sharedPreferences, ObjectMapper objectMapper) {
    return new MapLocalSetting<>(sharedPreferences, "enabled_experiments_override", objectMapper, String.class, Boolean.class);
  }
  /**
   * Long.class is passed so stored elements come back as Long rather than whatever numeric type
   * the mapper would pick without a target class.
   */
  @UploadedObservationList @Provides
  public SetLocalSetting<Long> providesUploadedObservationList(final SharedPreferences sharedPreferences, final ObjectMapper mapper) {
    return new SetLocalSetting<>(sharedPreferences, "uploaded_observations", mapper, Long.class);
  }

  /**
   * Held as a raw long under its key; this module supplies no default value and applies no unit
   * conversion.
   */
  @ConnectionTimeoutMs @Provides
  public  LongLocalSetting providesConnectionTimeoutMs(final  SharedPreferences sharedPreferences){
    return new LongLocalSetting(sharedPreferences, "connection_timeout_ms");
  }

  /**
   * Same pattern as the connection timeout: a raw long under read_timeout_ms, with no default set
   * here.
   */
  @ReadTimeoutMs @Provides
  public LongLocalSetting providesReadTimeoutMs(final SharedPreferences sharedPreferences){
    return new LongLocalSetting(sharedPreferences, "read_timeout_ms");
  }

  /**
   * Same pattern again, with the value under write_timeout_ms and no default supplied by this
   * module.
   */
  @WriteTimeoutMs @Provides
  public LongLocalSetting providesWriteTimeoutMs(final SharedPreferences sharedPreferences){
    return new LongLocalSetting(sharedPreferences, "write_timeout_ms");
  }

  /**
   * A plain string setting, unlike the PlaceUuid-typed collection above; any parsing of the stored
   * id is left to callers.
   */
  @LastDocumentedCheckInPlaceId @Provides
  public StringLocalSetting providesLastDocumentedCheckInPlaceId(SharedPreferences sharedPreferences){
    return new StringLocalSetting(sharedPreferences, "last_documented_checkin_place_id");
  }
}
