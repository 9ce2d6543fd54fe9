/*
 * Wires PreferencesModule's provider methods into a Dagger 1 object graph, with one
 * ProvidesBinding adapter for each provided value. getBindings hands the one module instance to
 * every adapter and files each adapter under a string key made from an optional qualifier
 * annotation and the full type name. The linker then runs three steps on each adapter. It calls
 * attach to look up the adapter's dependencies by key, then getDependencies to report them for
 * graph validation, and then get, which passes the resolved values to the matching module method.
 * Every setting depends on the SharedPreferences binding, which needs an Application supplied by
 * another module. The structured settings also need the ObjectMapper binding, which is the only
 * binding here marked singleton.
 */
package com.cyterel.preferences;

import android.app.Application;
import android.content.SharedPreferences;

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
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.MapLocalSetting;
import com.cyterel.preferences.core.SetLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * The linker uses this adapter in two ways: it creates PreferencesModule when no instance is
 * supplied, and it collects every binding the module provides. All bindings are nested adapter
 * classes below, and each one forwards to exactly one module method.
 */
public final class PreferencesModule$$ModuleAdapter extends ModuleAdapter<PreferencesModule> {
  /**
   * The module declares no injectable entry-point types, so a graph built around it finds its
   * roots in other modules.
   */
  private static final String[] INJECTS = new String[] {
  };
  /**
   * No classes get static field injection through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  /**
   * No other modules are pulled in, so the Application that the SharedPreferences binding needs
   * must come from a module added to the same graph.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public PreferencesModule$$ModuleAdapter() {
    // The flags after INCLUDES are, in order, overrides false, complete false and library true.
    // Complete is false because the Application dependency is not bound here. Library true stops
    // the graph from reporting bindings that nothing injects.
    super(PreferencesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * The graph calls this when it is built without a PreferencesModule instance. It uses the
   * no-argument constructor, so any instance state the module needs must be set up there.
   */
  @Override public PreferencesModule newModule() {
    return new PreferencesModule();
  }

  @Override public void getBindings(BindingsGroup map, PreferencesModule module) {
    // This unqualified key is requested by the attach method of every other adapter except the
    // ObjectMapper one. Changing it here without changing those requests would leave their links
    // unresolved.
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvidePreferencesProvidesAdapter(module));
    // Unqualified because one shared mapper serves all the JSON-backed settings. Its adapter is
    // the only one constructed with the singleton flag set.
    map.contributeProvidesBinding("com.fasterxml.jackson.databind.ObjectMapper", new ProvidesObjectMapperProvidesAdapter(module));
    // No qualifier is needed here. The type argument WorkerProfile makes this key unique among the
    // JacksonLocalSetting bindings.
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.WorkerProfile>", new ProvidesProfileSettingProvidesAdapter(module));
    // Several bindings share the type StringLocalSetting. Only the qualifier separates them, so an
    // injection site that leaves the annotation off matches none of these keys.
    map.contributeProvidesBinding("@com.cyterel.preferences.AuthCookieSetting()/com.cyterel.preferences.core.StringLocalSetting", new ProvidesAuthCookieProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.UsernameSetting()/com.cyterel.preferences.core.StringLocalSetting", new ProvidesUsernameSettingProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.HasSubmittedContactInfo()/com.cyterel.preferences.core.BooleanLocalSetting", new ProvidesHasSubmittedContactInfoProvidesAdapter(module));
    // The key uses the GcmLastAppVersionRegistered qualifier, while the adapter and module method
    // keep their own spelling. Injection sites go by the qualifier in the key.
    map.contributeProvidesBinding("@com.cyterel.preferences.GcmLastAppVersionRegistered()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesGcmLastAppVeresionRegisteredProvidesAdapter(module));
    // The qualifier here is GcmTokenExpiryTime, not the name of the adapter or module method.
    // Consumers must annotate with GcmTokenExpiryTime.
    map.contributeProvidesBinding("@com.cyterel.preferences.GcmTokenExpiryTime()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesGcmRegistrationExpiryTimeProvidesAdapter(module));
    // Keyed by the GcmToken qualifier. The adapter and module method carry a different name, but
    // that name plays no part in matching.
    map.contributeProvidesBinding("@com.cyterel.preferences.GcmToken()/com.cyterel.preferences.core.StringLocalSetting", new ProvidesGcmRegistrationIdProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.LastAssignmentFetchTime()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesLastAssignmentFetchTimeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.LastConfirmCheckinTime()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesLastConfirmCheckinTimeProvidesAdapter(module));
    // This qualifier comes from the preferences.core package, unlike most qualifiers here. An
    // injection site must import that exact annotation for its key to match.
    map.contributeProvidesBinding("@com.cyterel.preferences.core.LastUploadReminderTimePrefernece()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesLastUploadReminderTimeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.PreferencePreferredCurrency()/com.cyterel.preferences.core.StringLocalSetting", new ProvidesPreferredCurrencyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.PreferenceHasBeenOnboarded()/com.cyterel.preferences.core.BooleanLocalSetting", new ProvidesHasBeenOnboardedProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.PreferenceCurrentTasksGeneration()/com.cyterel.preferences.core.StringLocalSetting", new ProvidesCurrentTasksGenerationProvidesAdapter(module));
    // The type argument here is TotalPointsData, though the module method is named
    // providesProfileData. Consumers ask for JacksonLocalSetting<TotalPointsData>.
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.points.TotalPointsData>", new ProvidesProfileDataProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.CapturedObservationCounts>", new ProvidesCapturedCountsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.HasShownFirstPricespotNux()/com.cyterel.preferences.core.BooleanLocalSetting", new ProvidesHasShownFirstPricespotNuxProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.HasShownFirstTaskNux()/com.cyterel.preferences.core.BooleanLocalSetting", new ProvidesHasShownFirstTaskNuxProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.ProxySettings()/com.cyterel.preferences.core.StringLocalSetting", new ProvidesProxySettingsProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ServerConfig>", new ProvidesServerConfigProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.requestreply.PlaceHistoryResponse>", new ProvidesPlaceHistoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.requestreply.DocumentedPlacesResponse>", new ProvidesDocumentedPlacesProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.local.CountryLocationsList>", new ProvidesCountryLocationsProvidesAdapter(module));
    // Map keys spell out both type arguments, with a space after the comma, just as the type's
    // string form prints them. A key written without that space would not match.
    map.contributeProvidesBinding("@com.cyterel.preferences.CapturesAgainstCurrentTasksGeneration()/com.cyterel.preferences.core.MapLocalSetting<com.cyterel.model.TaskId, java.lang.Integer>", new ProvidesCapturesAgainstCurrentTasksGenerationProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.SeenNuxUrls()/com.cyterel.preferences.core.MapLocalSetting<java.lang.String, java.lang.String>", new ProvidesSeenNuxUrlsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.FlexInputDefaults()/com.cyterel.preferences.core.MapLocalSetting<com.cyterel.model.FieldId, java.lang.String>", new ProvidesFlexInputDefaultsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.InstallReferrer()/com.cyterel.preferences.core.StringLocalSetting", new ProvidesInstallReferrerProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.Checkin>", new ProvidesLastCheckinProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.PolygonSurvey>", new ProvidesActiveSurveyProvidesAdapter(module));
    // One of the few Jackson settings with a qualifier. Its module method is
    // providerImpersonateUser, which the adapter below names as it stands.
    map.contributeProvidesBinding("@com.cyterel.preferences.ImpersonateUsername()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.Username>", new ProviderImpersonateUserProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.SelectedPlace>", new ProvidesLastSelectedPlaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.LocationMeasurement>", new ProvidesLastObservedLocationProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.RpcProfiling()/com.cyterel.preferences.core.BooleanLocalSetting", new ProvidesRpcProfilingProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.AppUpgradeLastAppVersionRun()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesAppUpgradeLastAppVersionRunProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.WorkInProgressParentObservation()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ObservationUuid>", new ProvidesWorkInProgressParentObservationProvidesAdapter(module));
    // This line and the next both bind JacksonLocalSetting<ItemUid>. The PlaceCreationItemUid and
    // PlaceSelectionItemUid qualifiers keep the two keys apart.
    map.contributeProvidesBinding("@com.cyterel.preferences.PlaceCreationItemUid()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ItemUid>", new ProvidesPlaceCreationItemUidProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.PlaceSelectionItemUid()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ItemUid>", new ProvidesPlaceSelectionItemUidProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.LocallyDocumentedPlaces()/com.cyterel.preferences.core.CollectionLocalSetting<com.cyterel.model.PlaceUuid>", new ProvidesLocallyDocumentedPlacesProvidesAdapter(module));
    // Shares the type CollectionLocalSetting<java.lang.String> with the EnabledExperiments binding
    // further down. The TaskCampaignIds qualifier is what tells them apart.
    map.contributeProvidesBinding("@com.cyterel.preferences.TaskCampaignIds()/com.cyterel.preferences.core.CollectionLocalSetting<java.lang.String>", new ProvidesTaskCampaignIdsProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.pushnotifications.HangingEscrow>", new ProvidesHangingEscrowProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.LastServerTime()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesLastServerTimeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.LastElapsedRealtime()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesLastElapsedRealtimeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.ClockInaccuracyTolerance()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesClockInaccuracyToleranceProvidesAdapter(module));
    // This qualifier lives in the preferences.experiment subpackage, and the key must carry that
    // full path.
    map.contributeProvidesBinding("@com.cyterel.preferences.experiment.EnabledExperiments()/com.cyterel.preferences.core.CollectionLocalSetting<java.lang.String>", new ProvidesEnabledExperimentsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.experiment.EnabledExperimentsOverride()/com.cyterel.preferences.core.MapLocalSetting<java.lang.String, java.lang.Boolean>", new ProvidesEnabledExperimentsOverrideProvidesAdapter(module));
    // The element type appears boxed as java.lang.Long, matching how the type's string form names
    // generic arguments.
    map.contributeProvidesBinding("@com.cyterel.preferences.UploadedObservationList()/com.cyterel.preferences.core.SetLocalSetting<java.lang.Long>", new ProvidesUploadedObservationListProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.ConnectionTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesConnectionTimeoutMsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.ReadTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesReadTimeoutMsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.WriteTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", new ProvidesWriteTimeoutMsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.preferences.LastDocumentedCheckInPlaceId()/com.cyterel.preferences.core.StringLocalSetting", new ProvidesLastDocumentedCheckInPlaceIdProvidesAdapter(module));
  }

  /**
   * Builds the SharedPreferences that underlies every setting in this module. Its one dependency
   * is the Application from another module.
   */
  public static final class ProvidePreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    /**
     * The same module instance is passed to every adapter by getBindings, so any state the module
     * keeps is shared across all these providers.
     */
    private final PreferencesModule module;

    /**
     * Stays null until attach runs. If get is called before linking, it fails with a
     * NullPointerException.
     */
    private Binding<Application> app;

    public ProvidePreferencesProvidesAdapter(PreferencesModule module) {
      // The constructor arguments are the key (identical to the one used at registration), a
      // singleton flag of false, and the module class and method names. With the flag false, the
      // graph does not cache the result, so providePreferences runs on each request.
      super("android.content.SharedPreferences", false, "com.cyterel.preferences.PreferencesModule", "providePreferences");
      this.module = module;
      // Library mode exempts this binding from unused-binding reports, so a graph that never
      // injects SharedPreferences directly is still valid.
      setLibrary(true);
    }

    /**
     * Called once by the linker before any get. It resolves the Application key to a Binding that
     * may not be linked yet.
     */
    @Override public void attach(Linker linker) {
      // PreferencesModule.class is passed as the requester so that a missing Application binding
      // is reported against this module. The cast is unchecked and relies on the key naming the
      // Application type.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", PreferencesModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the Application binding for graph validation. Nothing goes into
     * injectMembersBindings because the module method gets its input as a parameter, not through
     * field injection.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    /**
     * Each call fetches the Application and hands it to providePreferences. Whether a fresh
     * preferences object comes back is decided by that module method.
     */
    @Override public SharedPreferences get() {
      return module.providePreferences(app.get());
    }
  }

  /**
   * Supplies the JSON mapper used by every JacksonLocalSetting, MapLocalSetting,
   * CollectionLocalSetting and SetLocalSetting binding here. It has no dependencies, so it
   * overrides neither attach nor getDependencies.
   */
  public static final class ProvidesObjectMapperProvidesAdapter extends ProvidesBinding<ObjectMapper>
      implements Provider<ObjectMapper> {
    private final PreferencesModule module;

    public ProvidesObjectMapperProvidesAdapter(PreferencesModule module) {
      // The second argument, true, marks this as the only singleton binding in this module. The
      // graph keeps the first mapper built and gives that same instance to every adapter that
      // requests the ObjectMapper key.
      super("com.fasterxml.jackson.databind.ObjectMapper", true, "com.cyterel.preferences.PreferencesModule", "providesObjectMapper");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Called at most once per graph through the singleton wrapper. Every later request gets the
     * cached mapper.
     */
    @Override public ObjectMapper get() {
      return module.providesObjectMapper();
    }
  }

  /**
   * The first adapter with two dependencies. It combines the shared mapper and preferences into a
   * typed setting for WorkerProfile.
   */
  public static final class ProvidesProfileSettingProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<WorkerProfile>>
      implements Provider<JacksonLocalSetting<WorkerProfile>> {
    private final PreferencesModule module;

    /**
     * Holds a link to the singleton mapper binding. It is resolved in attach and stays null before
     * that.
     */
    private Binding<ObjectMapper> objectMapper;
    /**
     * Resolved in attach to the SharedPreferences binding above. Each get call goes back through
     * it.
     */
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesProfileSettingProvidesAdapter(PreferencesModule module) {
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.WorkerProfile>", false, "com.cyterel.preferences.PreferencesModule", "providesProfileSetting");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The order of requests inside attach does not change the result, because each field is
      // resolved by its own key.
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both bindings go into getBindings so that graph validation can see this setting needs the
      // mapper as well as the preferences.
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<WorkerProfile> get() {
      // The arguments follow the parameter order of providesProfileSetting, mapper first. The two
      // types differ, so swapping them would not compile.
      return module.providesProfileSetting(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the StringLocalSetting tagged AuthCookieSetting. Its only input is the shared
   * preferences.
   */
  public static final class ProvidesAuthCookieProvidesAdapter extends ProvidesBinding<StringLocalSetting>
      implements Provider<StringLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesAuthCookieProvidesAdapter(PreferencesModule module) {
      // Not a singleton, so providesAuthCookie runs again for each injection of this key.
      super("@com.cyterel.preferences.AuthCookieSetting()/com.cyterel.preferences.core.StringLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesAuthCookie");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requires only the SharedPreferences key. If that binding is missing, the error is reported
      // against PreferencesModule.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public StringLocalSetting get() {
      // Delegates straight to the module method. The adapter adds no default value or validation
      // of its own.
      return module.providesAuthCookie(sharedPreferences.get());
    }
  }

  /**
   * Provides the StringLocalSetting tagged UsernameSetting. Like the auth cookie binding it has
   * the same type, and only the qualifier in its key separates them.
   */
  public static final class ProvidesUsernameSettingProvidesAdapter extends ProvidesBinding<StringLocalSetting>
      implements Provider<StringLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesUsernameSettingProvidesAdapter(PreferencesModule module) {
      // The key repeats the registration at the top of the file exactly, and the two must stay in
      // step.
      super("@com.cyterel.preferences.UsernameSetting()/com.cyterel.preferences.core.StringLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesUsernameSetting");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public StringLocalSetting get() {
      // Fetches the preferences on every call, since neither binding involved is a singleton.
      return module.providesUsernameSetting(sharedPreferences.get());
    }
  }

  /**
   * Provides the BooleanLocalSetting tagged HasSubmittedContactInfo. Other boolean settings share
   * its type and are told apart by qualifier.
   */
  public static final class ProvidesHasSubmittedContactInfoProvidesAdapter extends ProvidesBinding<BooleanLocalSetting>
      implements Provider<BooleanLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesHasSubmittedContactInfoProvidesAdapter(PreferencesModule module) {
      // Registered as a library, non-singleton binding like the others that depend only on
      // SharedPreferences.
      super("@com.cyterel.preferences.HasSubmittedContactInfo()/com.cyterel.preferences.core.BooleanLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesHasSubmittedContactInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public BooleanLocalSetting get() {
      // Passes the freshly provided preferences to providesHasSubmittedContactInfo and returns its
      // result unchanged.
      return module.providesHasSubmittedContactInfo(sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged GcmLastAppVersionRegistered. The class and module method
   * names use a different spelling, which has no effect on matching.
   */
  public static final class ProvidesGcmLastAppVeresionRegisteredProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesGcmLastAppVeresionRegisteredProvidesAdapter(PreferencesModule module) {
      // The last argument names the module method exactly as declared,
      // providesGcmLastAppVeresionRegistered, and it must match that declaration.
      super("@com.cyterel.preferences.GcmLastAppVersionRegistered()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesGcmLastAppVeresionRegistered");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // The only input is the preferences instance, resolved through the binding set in attach.
      return module.providesGcmLastAppVeresionRegistered(sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting keyed by GcmTokenExpiryTime, even though the class is named
   * after a registration expiry time.
   */
  public static final class ProvidesGcmRegistrationExpiryTimeProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesGcmRegistrationExpiryTimeProvidesAdapter(PreferencesModule module) {
      // The qualifier in the key is GcmTokenExpiryTime and the method is
      // providesGcmRegistrationExpiryTime. Both strings have to match their declarations
      // separately.
      super("@com.cyterel.preferences.GcmTokenExpiryTime()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesGcmRegistrationExpiryTime");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // Each request builds the setting again through the module method, because the singleton
      // flag is false.
      return module.providesGcmRegistrationExpiryTime(sharedPreferences.get());
    }
  }

  /**
   * Provides the StringLocalSetting keyed by the GcmToken qualifier, delegating to
   * providesGcmRegistrationId.
   */
  public static final class ProvidesGcmRegistrationIdProvidesAdapter extends ProvidesBinding<StringLocalSetting>
      implements Provider<StringLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesGcmRegistrationIdProvidesAdapter(PreferencesModule module) {
      // The key names GcmToken, so consumers must annotate with GcmToken and not with any name
      // taken from this class.
      super("@com.cyterel.preferences.GcmToken()/com.cyterel.preferences.core.StringLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesGcmRegistrationId");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public StringLocalSetting get() {
      // Depends only on SharedPreferences, which attach resolves.
      return module.providesGcmRegistrationId(sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged LastAssignmentFetchTime from the shared preferences.
   */
  public static final class ProvidesLastAssignmentFetchTimeProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLastAssignmentFetchTimeProvidesAdapter(PreferencesModule module) {
      // The method name string is used to identify this provider; it does not drive the call,
      // which is made directly in get.
      super("@com.cyterel.preferences.LastAssignmentFetchTime()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesLastAssignmentFetchTime");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // This is a direct call to the module method, so renaming that method breaks compilation
      // here even though the string above is only descriptive.
      return module.providesLastAssignmentFetchTime(sharedPreferences.get());
    }
  }

  /**
   * This adapter supplies the long setting qualified with LastUploadReminderTimePrefernece.
   */
  public static final class ProvidesLastUploadReminderTimeProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    /**
     * Shared with all other adapters through getBindings. The qualifier in this adapter's key
     * comes from the core package.
     */
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLastUploadReminderTimeProvidesAdapter(PreferencesModule module) {
      // The key contains preferences.core.LastUploadReminderTimePrefernece, spelled as the
      // annotation is declared. Injection sites must use that same annotation type.
      super("@com.cyterel.preferences.core.LastUploadReminderTimePrefernece()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesLastUploadReminderTime");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // Returns whatever providesLastUploadReminderTime builds from the preferences, with nothing
      // cached between calls.
      return module.providesLastUploadReminderTime(sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged LastConfirmCheckinTime. It appears after the upload
   * reminder adapter in the file but is registered before it, and that has no effect because the
   * lookup is by key.
   */
  public static final class ProvidesLastConfirmCheckinTimeProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLastConfirmCheckinTimeProvidesAdapter(PreferencesModule module) {
      // Non-singleton, library binding keyed by the LastConfirmCheckinTime qualifier.
      super("@com.cyterel.preferences.LastConfirmCheckinTime()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesLastConfirmCheckinTime");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // Resolves the preferences on each call and forwards them to providesLastConfirmCheckinTime.
      return module.providesLastConfirmCheckinTime(sharedPreferences.get());
    }
  }

  /**
   * Provides the StringLocalSetting tagged PreferencePreferredCurrency, backed only by the shared
   * preferences.
   */
  public static final class ProvidesPreferredCurrencyProvidesAdapter extends ProvidesBinding<StringLocalSetting>
      implements Provider<StringLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesPreferredCurrencyProvidesAdapter(PreferencesModule module) {
      // The qualifier name begins with Preference, unlike the adapter name. The key string follows
      // the annotation.
      super("@com.cyterel.preferences.PreferencePreferredCurrency()/com.cyterel.preferences.core.StringLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesPreferredCurrency");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public StringLocalSetting get() {
      // Delegates to providesPreferredCurrency. Any default currency value would live in that
      // method or the setting class, not here.
      return module.providesPreferredCurrency(sharedPreferences.get());
    }
  }

  /**
   * Provides the BooleanLocalSetting tagged PreferenceHasBeenOnboarded.
   */
  public static final class ProvidesHasBeenOnboardedProvidesAdapter extends ProvidesBinding<BooleanLocalSetting>
      implements Provider<BooleanLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesHasBeenOnboardedProvidesAdapter(PreferencesModule module) {
      // Keyed by the qualifier PreferenceHasBeenOnboarded, not by the shorter adapter name.
      super("@com.cyterel.preferences.PreferenceHasBeenOnboarded()/com.cyterel.preferences.core.BooleanLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesHasBeenOnboarded");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public BooleanLocalSetting get() {
      // Forwards the preferences to providesHasBeenOnboarded on each call.
      return module.providesHasBeenOnboarded(sharedPreferences.get());
    }
  }

  /**
   * Provides the StringLocalSetting tagged PreferenceCurrentTasksGeneration, which stores its
   * value as a string in the shared preferences.
   */
  public static final class ProvidesCurrentTasksGenerationProvidesAdapter extends ProvidesBinding<StringLocalSetting>
      implements Provider<StringLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesCurrentTasksGenerationProvidesAdapter(PreferencesModule module) {
      // The qualifier carries the Preference prefix, and consumers must use that annotation.
      super("@com.cyterel.preferences.PreferenceCurrentTasksGeneration()/com.cyterel.preferences.core.StringLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesCurrentTasksGeneration");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public StringLocalSetting get() {
      // Re-created on each request, because the singleton flag in the constructor is false.
      return module.providesCurrentTasksGeneration(sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed setting for TotalPointsData through providesProfileData, combining
   * the shared mapper with the preferences.
   */
  public static final class ProvidesProfileDataProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<TotalPointsData>>
      implements Provider<JacksonLocalSetting<TotalPointsData>> {
    private final PreferencesModule module;

    /**
     * Points at the singleton mapper binding, so every instance this adapter returns gets the same
     * mapper.
     */
    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesProfileDataProvidesAdapter(PreferencesModule module) {
      // The key is unqualified because the TotalPointsData type argument already separates it from
      // the other Jackson settings.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.points.TotalPointsData>", false, "com.cyterel.preferences.PreferencesModule", "providesProfileData");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Two lookups are made, and neither depends on the result of the other. Each resolves its
      // own key.
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both dependencies are declared so that a missing mapper or preferences binding is caught
      // when the graph is validated, not at first use.
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<TotalPointsData> get() {
      // Arguments go mapper first, then preferences, matching providesProfileData.
      return module.providesProfileData(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed setting for CapturedObservationCounts.
   */
  public static final class ProvidesCapturedCountsProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<CapturedObservationCounts>>
      implements Provider<JacksonLocalSetting<CapturedObservationCounts>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesCapturedCountsProvidesAdapter(PreferencesModule module) {
      // The type argument in the unqualified key must name the model class's full package path.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.CapturedObservationCounts>", false, "com.cyterel.preferences.PreferencesModule", "providesCapturedCounts");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The mapper is requested by its unqualified type key, the same key registered for the
      // singleton mapper.
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<CapturedObservationCounts> get() {
      // Returns the result of providesCapturedCounts, which receives the shared mapper and the
      // current preferences.
      return module.providesCapturedCounts(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the BooleanLocalSetting tagged HasShownFirstPricespotNux.
   */
  public static final class ProvidesHasShownFirstPricespotNuxProvidesAdapter extends ProvidesBinding<BooleanLocalSetting>
      implements Provider<BooleanLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesHasShownFirstPricespotNuxProvidesAdapter(PreferencesModule module) {
      // Another BooleanLocalSetting; only the HasShownFirstPricespotNux qualifier separates this
      // key from the other flags.
      super("@com.cyterel.preferences.HasShownFirstPricespotNux()/com.cyterel.preferences.core.BooleanLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesHasShownFirstPricespotNux");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public BooleanLocalSetting get() {
      // The only input is the resolved preferences, passed straight to the module method.
      return module.providesHasShownFirstPricespotNux(sharedPreferences.get());
    }
  }

  /**
   * Provides the BooleanLocalSetting tagged HasShownFirstTaskNux. Its structure is the same as the
   * pricespot flag adapter above.
   */
  public static final class ProvidesHasShownFirstTaskNuxProvidesAdapter extends ProvidesBinding<BooleanLocalSetting>
      implements Provider<BooleanLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesHasShownFirstTaskNuxProvidesAdapter(PreferencesModule module) {
      // Its key differs from the previous adapter's key only in the qualifier name.
      super("@com.cyterel.preferences.HasShownFirstTaskNux()/com.cyterel.preferences.core.BooleanLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesHasShownFirstTaskNux");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public BooleanLocalSetting get() {
      // Delegates to providesHasShownFirstTaskNux with the preferences.
      return module.providesHasShownFirstTaskNux(sharedPreferences.get());
    }
  }

  /**
   * Provides the StringLocalSetting tagged ProxySettings, backed by the shared preferences.
   */
  public static final class ProvidesProxySettingsProvidesAdapter extends ProvidesBinding<StringLocalSetting>
      implements Provider<StringLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesProxySettingsProvidesAdapter(PreferencesModule module) {
      // The qualifier ProxySettings keeps this key apart from the other StringLocalSetting
      // bindings.
      super("@com.cyterel.preferences.ProxySettings()/com.cyterel.preferences.core.StringLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesProxySettings");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public StringLocalSetting get() {
      // The setting is built by providesProxySettings; this adapter does no parsing of the stored
      // value.
      return module.providesProxySettings(sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed ServerConfig setting, which depends on both the mapper and the
   * preferences.
   */
  public static final class ProvidesServerConfigProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<ServerConfig>>
      implements Provider<JacksonLocalSetting<ServerConfig>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesServerConfigProvidesAdapter(PreferencesModule module) {
      // Unqualified; it is the only binding of JacksonLocalSetting<ServerConfig> here.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ServerConfig>", false, "com.cyterel.preferences.PreferencesModule", "providesServerConfig");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<ServerConfig> get() {
      // Forwards the two resolved values to providesServerConfig in its declared parameter order.
      return module.providesServerConfig(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed setting for PlaceHistoryResponse.
   */
  public static final class ProvidesPlaceHistoryProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<PlaceHistoryResponse>>
      implements Provider<JacksonLocalSetting<PlaceHistoryResponse>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesPlaceHistoryProvidesAdapter(PreferencesModule module) {
      // The key names a type from the requestreply package, and the full path must match the
      // import used at injection sites.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.requestreply.PlaceHistoryResponse>", false, "com.cyterel.preferences.PreferencesModule", "providesPlaceHistory");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<PlaceHistoryResponse> get() {
      // Any serialization of the stored value is left to the returned setting and the shared
      // mapper.
      return module.providesPlaceHistory(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed setting for DocumentedPlacesResponse.
   */
  public static final class ProvidesDocumentedPlacesProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<DocumentedPlacesResponse>>
      implements Provider<JacksonLocalSetting<DocumentedPlacesResponse>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesDocumentedPlacesProvidesAdapter(PreferencesModule module) {
      // Unqualified and unique among the bindings here by its type argument.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.requestreply.DocumentedPlacesResponse>", false, "com.cyterel.preferences.PreferencesModule", "providesDocumentedPlaces");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<DocumentedPlacesResponse> get() {
      // Hands the shared mapper and the preferences to providesDocumentedPlaces.
      return module.providesDocumentedPlaces(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed setting for CountryLocationsList from the model.local package.
   */
  public static final class ProvidesCountryLocationsProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<CountryLocationsList>>
      implements Provider<JacksonLocalSetting<CountryLocationsList>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesCountryLocationsProvidesAdapter(PreferencesModule module) {
      // The key carries the model.local package path of the type argument.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.local.CountryLocationsList>", false, "com.cyterel.preferences.PreferencesModule", "providesCountryLocations");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<CountryLocationsList> get() {
      // Each call resolves both dependencies and then calls providesCountryLocations.
      return module.providesCountryLocations(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides a map setting from TaskId to Integer, tagged CapturesAgainstCurrentTasksGeneration.
   * It is built from the mapper and the preferences.
   */
  public static final class ProvidesCapturesAgainstCurrentTasksGenerationProvidesAdapter extends ProvidesBinding<MapLocalSetting<TaskId, Integer>>
      implements Provider<MapLocalSetting<TaskId, Integer>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesCapturesAgainstCurrentTasksGenerationProvidesAdapter(PreferencesModule module) {
      // Both map type arguments and the qualifier are part of the key, so a consumer asking for
      // MapLocalSetting<TaskId, Long> would not match.
      super("@com.cyterel.preferences.CapturesAgainstCurrentTasksGeneration()/com.cyterel.preferences.core.MapLocalSetting<com.cyterel.model.TaskId, java.lang.Integer>", false, "com.cyterel.preferences.PreferencesModule", "providesCapturesAgainstCurrentTasksGeneration");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public MapLocalSetting<TaskId, Integer> get() {
      // The map setting comes from providesCapturesAgainstCurrentTasksGeneration, with the mapper
      // passed first.
      return module.providesCapturesAgainstCurrentTasksGeneration(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides a String-to-String map setting tagged SeenNuxUrls.
   */
  public static final class ProvidesSeenNuxUrlsProvidesAdapter extends ProvidesBinding<MapLocalSetting<String, String>>
      implements Provider<MapLocalSetting<String, String>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesSeenNuxUrlsProvidesAdapter(PreferencesModule module) {
      // The qualifier is what separates this String-to-String map from any other map setting with
      // the same type arguments.
      super("@com.cyterel.preferences.SeenNuxUrls()/com.cyterel.preferences.core.MapLocalSetting<java.lang.String, java.lang.String>", false, "com.cyterel.preferences.PreferencesModule", "providesSeenNuxUrls");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public MapLocalSetting<String, String> get() {
      // Passes the mapper and the preferences to providesSeenNuxUrls.
      return module.providesSeenNuxUrls(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides a map setting from FieldId to String, tagged FlexInputDefaults.
   */
  public static final class ProvidesFlexInputDefaultsProvidesAdapter extends ProvidesBinding<MapLocalSetting<FieldId, String>>
      implements Provider<MapLocalSetting<FieldId, String>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesFlexInputDefaultsProvidesAdapter(PreferencesModule module) {
      // The key names the FieldId type with its full model package path.
      super("@com.cyterel.preferences.FlexInputDefaults()/com.cyterel.preferences.core.MapLocalSetting<com.cyterel.model.FieldId, java.lang.String>", false, "com.cyterel.preferences.PreferencesModule", "providesFlexInputDefaults");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public MapLocalSetting<FieldId, String> get() {
      // Delegates to providesFlexInputDefaults. Whatever defaults the map holds are supplied by
      // the returned setting, not by this adapter.
      return module.providesFlexInputDefaults(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the StringLocalSetting tagged InstallReferrer.
   */
  public static final class ProvidesInstallReferrerProvidesAdapter extends ProvidesBinding<StringLocalSetting>
      implements Provider<StringLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesInstallReferrerProvidesAdapter(PreferencesModule module) {
      // Library, non-singleton binding, like the other string settings.
      super("@com.cyterel.preferences.InstallReferrer()/com.cyterel.preferences.core.StringLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesInstallReferrer");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public StringLocalSetting get() {
      // Depends only on SharedPreferences, which providesInstallReferrer receives on each call.
      return module.providesInstallReferrer(sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed Checkin setting through providesLastCheckin.
   */
  public static final class ProvidesLastCheckinProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<Checkin>>
      implements Provider<JacksonLocalSetting<Checkin>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLastCheckinProvidesAdapter(PreferencesModule module) {
      // Unqualified; the Checkin type argument makes the key unique.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.Checkin>", false, "com.cyterel.preferences.PreferencesModule", "providesLastCheckin");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<Checkin> get() {
      // Each request creates a new call to providesLastCheckin with the current dependency values.
      return module.providesLastCheckin(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed PolygonSurvey setting through providesActiveSurvey.
   */
  public static final class ProvidesActiveSurveyProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<PolygonSurvey>>
      implements Provider<JacksonLocalSetting<PolygonSurvey>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesActiveSurveyProvidesAdapter(PreferencesModule module) {
      // Consumers inject JacksonLocalSetting<PolygonSurvey> with no qualifier.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.PolygonSurvey>", false, "com.cyterel.preferences.PreferencesModule", "providesActiveSurvey");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<PolygonSurvey> get() {
      // The mapper and preferences are resolved freshly on each call; only the mapper is cached by
      // the graph.
      return module.providesActiveSurvey(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed Username setting tagged ImpersonateUsername. Its class and method
   * names start with Provider, not Provides.
   */
  public static final class ProviderImpersonateUserProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<Username>>
      implements Provider<JacksonLocalSetting<Username>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProviderImpersonateUserProvidesAdapter(PreferencesModule module) {
      // The method name string is providerImpersonateUser, exactly as declared in the module.
      super("@com.cyterel.preferences.ImpersonateUsername()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.Username>", false, "com.cyterel.preferences.PreferencesModule", "providerImpersonateUser");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<Username> get() {
      // Calls providerImpersonateUser with the mapper first and the preferences second.
      return module.providerImpersonateUser(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed SelectedPlace setting through providesLastSelectedPlace.
   */
  public static final class ProvidesLastSelectedPlaceProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<SelectedPlace>>
      implements Provider<JacksonLocalSetting<SelectedPlace>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLastSelectedPlaceProvidesAdapter(PreferencesModule module) {
      // Unqualified; it is the only SelectedPlace setting bound here.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.SelectedPlace>", false, "com.cyterel.preferences.PreferencesModule", "providesLastSelectedPlace");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<SelectedPlace> get() {
      // Both dependencies are fetched from their bindings on each call.
      return module.providesLastSelectedPlace(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed LocationMeasurement setting through providesLastObservedLocation.
   */
  public static final class ProvidesLastObservedLocationProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<LocationMeasurement>>
      implements Provider<JacksonLocalSetting<LocationMeasurement>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLastObservedLocationProvidesAdapter(PreferencesModule module) {
      // The key is built from the type alone, with no qualifier.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.LocationMeasurement>", false, "com.cyterel.preferences.PreferencesModule", "providesLastObservedLocation");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<LocationMeasurement> get() {
      // Returns the module method's result directly; no value is checked here.
      return module.providesLastObservedLocation(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the BooleanLocalSetting tagged RpcProfiling, backed only by the preferences.
   */
  public static final class ProvidesRpcProfilingProvidesAdapter extends ProvidesBinding<BooleanLocalSetting>
      implements Provider<BooleanLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesRpcProfilingProvidesAdapter(PreferencesModule module) {
      // The RpcProfiling qualifier separates this flag from the other boolean settings.
      super("@com.cyterel.preferences.RpcProfiling()/com.cyterel.preferences.core.BooleanLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesRpcProfiling");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public BooleanLocalSetting get() {
      // Forwards the preferences to providesRpcProfiling.
      return module.providesRpcProfiling(sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged AppUpgradeLastAppVersionRun.
   */
  public static final class ProvidesAppUpgradeLastAppVersionRunProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesAppUpgradeLastAppVersionRunProvidesAdapter(PreferencesModule module) {
      // Another LongLocalSetting; the qualifier is the only thing that makes its key distinct.
      super("@com.cyterel.preferences.AppUpgradeLastAppVersionRun()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesAppUpgradeLastAppVersionRun");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // Calls providesAppUpgradeLastAppVersionRun with the current preferences on each request.
      return module.providesAppUpgradeLastAppVersionRun(sharedPreferences.get());
    }
  }

  /**
   * Provides the JSON-backed ObservationUuid setting tagged WorkInProgressParentObservation.
   */
  public static final class ProvidesWorkInProgressParentObservationProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<ObservationUuid>>
      implements Provider<JacksonLocalSetting<ObservationUuid>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesWorkInProgressParentObservationProvidesAdapter(PreferencesModule module) {
      // Here both the qualifier and the type argument appear in the key. Consumers must give both.
      super("@com.cyterel.preferences.WorkInProgressParentObservation()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ObservationUuid>", false, "com.cyterel.preferences.PreferencesModule", "providesWorkInProgressParentObservation");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<ObservationUuid> get() {
      // Passes mapper and preferences, in that order, to providesWorkInProgressParentObservation.
      return module.providesWorkInProgressParentObservation(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides an ItemUid JSON setting tagged PlaceCreationItemUid. It is the first of two bindings
   * of that type.
   */
  public static final class ProvidesPlaceCreationItemUidProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<ItemUid>>
      implements Provider<JacksonLocalSetting<ItemUid>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesPlaceCreationItemUidProvidesAdapter(PreferencesModule module) {
      // Without the PlaceCreationItemUid qualifier this key would collide with the
      // PlaceSelectionItemUid binding below, since both bind JacksonLocalSetting<ItemUid>.
      super("@com.cyterel.preferences.PlaceCreationItemUid()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ItemUid>", false, "com.cyterel.preferences.PreferencesModule", "providesPlaceCreationItemUid");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<ItemUid> get() {
      // Delegates to providesPlaceCreationItemUid, a different module method from the selection
      // variant.
      return module.providesPlaceCreationItemUid(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the second ItemUid JSON setting, tagged PlaceSelectionItemUid.
   */
  public static final class ProvidesPlaceSelectionItemUidProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<ItemUid>>
      implements Provider<JacksonLocalSetting<ItemUid>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesPlaceSelectionItemUidProvidesAdapter(PreferencesModule module) {
      // This key differs from the creation variant's key only in its qualifier.
      super("@com.cyterel.preferences.PlaceSelectionItemUid()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ItemUid>", false, "com.cyterel.preferences.PreferencesModule", "providesPlaceSelectionItemUid");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<ItemUid> get() {
      // Calls providesPlaceSelectionItemUid. Which stored value the setting uses is decided in
      // that method.
      return module.providesPlaceSelectionItemUid(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides a collection setting of PlaceUuid, tagged LocallyDocumentedPlaces, from the mapper
   * and the preferences.
   */
  public static final class ProvidesLocallyDocumentedPlacesProvidesAdapter extends ProvidesBinding<CollectionLocalSetting<PlaceUuid>>
      implements Provider<CollectionLocalSetting<PlaceUuid>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLocallyDocumentedPlacesProvidesAdapter(PreferencesModule module) {
      // The key combines the LocallyDocumentedPlaces qualifier with
      // CollectionLocalSetting<PlaceUuid>.
      super("@com.cyterel.preferences.LocallyDocumentedPlaces()/com.cyterel.preferences.core.CollectionLocalSetting<com.cyterel.model.PlaceUuid>", false, "com.cyterel.preferences.PreferencesModule", "providesLocallyDocumentedPlaces");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public CollectionLocalSetting<PlaceUuid> get() {
      // Here the mapper is still passed first, matching providesLocallyDocumentedPlaces.
      return module.providesLocallyDocumentedPlaces(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the String collection setting tagged TaskCampaignIds. Unlike the earlier
   * two-dependency adapters, its module method takes the preferences first.
   */
  public static final class ProvidesTaskCampaignIdsProvidesAdapter extends ProvidesBinding<CollectionLocalSetting<String>>
      implements Provider<CollectionLocalSetting<String>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesTaskCampaignIdsProvidesAdapter(PreferencesModule module) {
      // Same type as the EnabledExperiments binding, so the TaskCampaignIds qualifier is needed to
      // tell them apart.
      super("@com.cyterel.preferences.TaskCampaignIds()/com.cyterel.preferences.core.CollectionLocalSetting<java.lang.String>", false, "com.cyterel.preferences.PreferencesModule", "providesTaskCampaignIds");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The preferences are requested before the mapper, the reverse of most adapters above. Since
      // each field has its own key, the order has no effect on linking.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Dependencies are reported in the same order as attach requests them. Validation treats the
      // set as unordered.
      getBindings.add(sharedPreferences);
      getBindings.add(objectMapper);
    }

    @Override public CollectionLocalSetting<String> get() {
      // The preferences come first, because providesTaskCampaignIds declares its parameters in
      // that order. The types differ, so a swap would fail to compile.
      return module.providesTaskCampaignIds(sharedPreferences.get(), objectMapper.get());
    }
  }

  /**
   * Provides the JSON-backed HangingEscrow setting from the pushnotifications model package.
   */
  public static final class ProvidesHangingEscrowProvidesAdapter extends ProvidesBinding<JacksonLocalSetting<HangingEscrow>>
      implements Provider<JacksonLocalSetting<HangingEscrow>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesHangingEscrowProvidesAdapter(PreferencesModule module) {
      // Unqualified; the key relies on the full HangingEscrow type name.
      super("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.pushnotifications.HangingEscrow>", false, "com.cyterel.preferences.PreferencesModule", "providesHangingEscrow");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
      getBindings.add(sharedPreferences);
    }

    @Override public JacksonLocalSetting<HangingEscrow> get() {
      // Goes back to mapper-first order, matching providesHangingEscrow.
      return module.providesHangingEscrow(objectMapper.get(), sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged LastServerTime, which needs only the preferences.
   */
  public static final class ProvidesLastServerTimeProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLastServerTimeProvidesAdapter(PreferencesModule module) {
      // Its key stays distinct from the other long settings through the LastServerTime qualifier.
      super("@com.cyterel.preferences.LastServerTime()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesLastServerTime");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // Calls providesLastServerTime with the preferences on each request.
      return module.providesLastServerTime(sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged LastElapsedRealtime, with the same structure as the
   * server time adapter.
   */
  public static final class ProvidesLastElapsedRealtimeProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLastElapsedRealtimeProvidesAdapter(PreferencesModule module) {
      // The key must carry LastElapsedRealtime exactly, or it would clash with or miss the other
      // long settings.
      super("@com.cyterel.preferences.LastElapsedRealtime()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesLastElapsedRealtime");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // Delegates to providesLastElapsedRealtime and returns the result unchanged.
      return module.providesLastElapsedRealtime(sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged ClockInaccuracyTolerance.
   */
  public static final class ProvidesClockInaccuracyToleranceProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesClockInaccuracyToleranceProvidesAdapter(PreferencesModule module) {
      // Keyed by the ClockInaccuracyTolerance qualifier. Any default tolerance value comes from
      // the module method.
      super("@com.cyterel.preferences.ClockInaccuracyTolerance()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesClockInaccuracyTolerance");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // The only input is the preferences, passed to providesClockInaccuracyTolerance.
      return module.providesClockInaccuracyTolerance(sharedPreferences.get());
    }
  }

  /**
   * Provides the String collection setting tagged EnabledExperiments, taking the preferences
   * before the mapper.
   */
  public static final class ProvidesEnabledExperimentsProvidesAdapter extends ProvidesBinding<CollectionLocalSetting<String>>
      implements Provider<CollectionLocalSetting<String>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesEnabledExperimentsProvidesAdapter(PreferencesModule module) {
      // The qualifier comes from the preferences.experiment package, and that path is part of the
      // key.
      super("@com.cyterel.preferences.experiment.EnabledExperiments()/com.cyterel.preferences.core.CollectionLocalSetting<java.lang.String>", false, "com.cyterel.preferences.PreferencesModule", "providesEnabledExperiments");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests are made in preferences-then-mapper order, matching the argument order used in
      // get.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
      getBindings.add(objectMapper);
    }

    @Override public CollectionLocalSetting<String> get() {
      // Arguments follow providesEnabledExperiments, with the preferences first.
      return module.providesEnabledExperiments(sharedPreferences.get(), objectMapper.get());
    }
  }

  /**
   * Provides a String-to-Boolean map setting tagged EnabledExperimentsOverride, also taking the
   * preferences first.
   */
  public static final class ProvidesEnabledExperimentsOverrideProvidesAdapter extends ProvidesBinding<MapLocalSetting<String, Boolean>>
      implements Provider<MapLocalSetting<String, Boolean>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesEnabledExperimentsOverrideProvidesAdapter(PreferencesModule module) {
      // The qualifier is separate from the EnabledExperiments qualifier, and the type differs as
      // well. Consumers need both parts.
      super("@com.cyterel.preferences.experiment.EnabledExperimentsOverride()/com.cyterel.preferences.core.MapLocalSetting<java.lang.String, java.lang.Boolean>", false, "com.cyterel.preferences.PreferencesModule", "providesEnabledExperimentsOverride");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Same preferences-first request order as the other experiment adapter.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
      getBindings.add(objectMapper);
    }

    @Override public MapLocalSetting<String, Boolean> get() {
      // Calls providesEnabledExperimentsOverride with the preferences and then the mapper.
      return module.providesEnabledExperimentsOverride(sharedPreferences.get(), objectMapper.get());
    }
  }

  /**
   * Provides a set setting of Long tagged UploadedObservationList. Its module method takes the
   * preferences first.
   */
  public static final class ProvidesUploadedObservationListProvidesAdapter extends ProvidesBinding<SetLocalSetting<Long>>
      implements Provider<SetLocalSetting<Long>> {
    private final PreferencesModule module;

    private Binding<ObjectMapper> objectMapper;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesUploadedObservationListProvidesAdapter(PreferencesModule module) {
      // The key names SetLocalSetting, not CollectionLocalSetting, so consumers must inject that
      // exact type.
      super("@com.cyterel.preferences.UploadedObservationList()/com.cyterel.preferences.core.SetLocalSetting<java.lang.Long>", false, "com.cyterel.preferences.PreferencesModule", "providesUploadedObservationList");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The preferences are resolved before the mapper here too, though the order does not matter
      // for linking.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
      getBindings.add(objectMapper);
    }

    @Override public SetLocalSetting<Long> get() {
      // Calls providesUploadedObservationList with the preferences and then the mapper, following
      // its parameter order.
      return module.providesUploadedObservationList(sharedPreferences.get(), objectMapper.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged ConnectionTimeoutMs, the first of three timeout settings
   * with the same type.
   */
  public static final class ProvidesConnectionTimeoutMsProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesConnectionTimeoutMsProvidesAdapter(PreferencesModule module) {
      // Only the qualifier separates the three timeout keys, which share the LongLocalSetting
      // type.
      super("@com.cyterel.preferences.ConnectionTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesConnectionTimeoutMs");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // Delegates to providesConnectionTimeoutMs. Any default is set there, not in the adapter.
      return module.providesConnectionTimeoutMs(sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged ReadTimeoutMs.
   */
  public static final class ProvidesReadTimeoutMsProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesReadTimeoutMsProvidesAdapter(PreferencesModule module) {
      // The ReadTimeoutMs qualifier keeps this key apart from the connection and write timeout
      // keys.
      super("@com.cyterel.preferences.ReadTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesReadTimeoutMs");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // Calls providesReadTimeoutMs with the current preferences.
      return module.providesReadTimeoutMs(sharedPreferences.get());
    }
  }

  /**
   * Provides the LongLocalSetting tagged WriteTimeoutMs, the last of the three timeout settings.
   */
  public static final class ProvidesWriteTimeoutMsProvidesAdapter extends ProvidesBinding<LongLocalSetting>
      implements Provider<LongLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesWriteTimeoutMsProvidesAdapter(PreferencesModule module) {
      // The key differs from the other timeout keys only in the WriteTimeoutMs qualifier.
      super("@com.cyterel.preferences.WriteTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesWriteTimeoutMs");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public LongLocalSetting get() {
      // Forwards the preferences to providesWriteTimeoutMs.
      return module.providesWriteTimeoutMs(sharedPreferences.get());
    }
  }

  /**
   * Provides the StringLocalSetting tagged LastDocumentedCheckInPlaceId, the last binding
   * registered in getBindings.
   */
  public static final class ProvidesLastDocumentedCheckInPlaceIdProvidesAdapter extends ProvidesBinding<StringLocalSetting>
      implements Provider<StringLocalSetting> {
    private final PreferencesModule module;

    private Binding<SharedPreferences> sharedPreferences;

    public ProvidesLastDocumentedCheckInPlaceIdProvidesAdapter(PreferencesModule module) {
      // Like every setting adapter here, it is non-singleton and in library mode.
      super("@com.cyterel.preferences.LastDocumentedCheckInPlaceId()/com.cyterel.preferences.core.StringLocalSetting", false, "com.cyterel.preferences.PreferencesModule", "providesLastDocumentedCheckInPlaceId");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // If the SharedPreferences binding is absent, linking reports it against PreferencesModule
      // from this request.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public StringLocalSetting get() {
      // Delegates to providesLastDocumentedCheckInPlaceId, with the preferences as its only
      // argument.
      return module.providesLastDocumentedCheckInPlaceId(sharedPreferences.get());
    }
  }
}
