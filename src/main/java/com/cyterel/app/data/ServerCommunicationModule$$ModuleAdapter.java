/*
 * Registers each provider method of ServerCommunicationModule with a Dagger 1 object graph under a
 * string key, so consumers elsewhere can obtain the HTTP clients, REST adapters, schedulers and
 * small values that module builds. getBindings hands one ProvidesBinding per method to the
 * BindingsGroup. A binding that needs inputs asks the Linker for them by key in attach, reports
 * them in getDependencies so the graph can be validated, and in get reads their current values and
 * passes them to the module method. Every binding shares the one module instance given to
 * getBindings. Bindings whose singleton flag is true are built at most once per graph.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.content.ContentResolver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.persistence.PersistenceModule;
import com.cyterel.app.data.retrofit.ConnectivityInterceptor;
import com.cyterel.app.data.retrofit.GzipRequestInterceptor;
import com.cyterel.app.data.retrofit.Non2xxResponseInterceptor;
import com.cyterel.app.data.retrofit.RpcEventTrackerInterceptor;
import com.cyterel.app.data.retrofit.ServerErrorHandling;
import com.cyterel.app.data.retrofit.ServerTimestampInterceptor;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.AppServerUrl;
import com.cyterel.model.Username;
import com.cyterel.model.WorkerProfile;
import com.cyterel.preferences.PreferencesModule;
import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

import rx.Scheduler;

/**
 * A manifest of {@code @Provides} methods for {@link ServerCommunicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
  })
public final class ServerCommunicationModule$$ModuleAdapter extends ModuleAdapter<ServerCommunicationModule> {
  // No entry-point types or static injections are declared, because this module only contributes
  // provider bindings.
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  // Mirrors the includes list on the module annotation, so installing this module also installs
  // these three modules.
  private static final Class<?>[] INCLUDES = { PreferencesModule.class, PhotoUploadModule.class, PersistenceModule.class };

  public ServerCommunicationModule$$ModuleAdapter() {
    // Arguments in order: module class, injectable types, static injections, overrides false,
    // includes, complete false, library true. With complete false the graph accepts keys this
    // module requests but never provides, such as Application and ObjectMapper. With library true,
    // bindings nobody consumes are not reported as unused.
    super(ServerCommunicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ServerCommunicationModule newModule() {
    // Called when the graph is built without a module instance, so the module must keep a public
    // no-argument constructor.
    return new ServerCommunicationModule();
  }

  // Contributes nineteen bindings, one per provider method, all backed by the same module
  // instance. A key is written as the qualifier annotation, a slash, then the type name when a
  // qualifier exists, and as the bare type name otherwise. A key must match, character for
  // character, the string another binding passes to requestBinding, or linking cannot resolve it.
  @Override
  public void getBindings(BindingsGroup map, ServerCommunicationModule module) {
    // The two String[] keys differ only by qualifier, which is what lets both arrays live in one
    // graph.
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.SUArray()/java.lang.String[]", new ProvidesSUArrayProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.RootedPaths()/java.lang.String[]", new ProvidesRootedPathsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.BuildTags()/java.lang.String", new ProvidesBuildTagsProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RequestInterceptor", new ProvidesRequestInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvidesGsonParserProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.ForBackground()/rx.Scheduler", new ProvidesBackgroundSchedulerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.ForImmediate()/rx.Scheduler", new ProvidesImmediateSchedulerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.ForTime()/rx.Scheduler", new ProvidesTimeSchedulerProvidesAdapter(module));
    // The data client and the analytics client below are both OkHttpClient; only their qualifier
    // annotations keep the two keys apart.
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.DataModuleOkHttpClient()/okhttp3.OkHttpClient", new ProvidesOkHttpClientProvidesAdapter(module));
    // The key names an Optional of the logging interceptor type while the binding produces
    // Optional<Object>. Lookup uses only this string, which the analytics client binding requests
    // verbatim.
    map.contributeProvidesBinding("com.cyterel.guava_lite.Optional<okhttp3.logging.HttpLoggingInterceptor>", new ProvidesHttpLoggingInterceptorMaybeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.analytics.annotation.AmplitudeOkHttpClient()/okhttp3.OkHttpClient", new ProvidesAmplitudeOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.model.AppServerUrl", new AppServerUrlProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.analytics.annotation.AmplitudeUrl()/java.lang.String", new AmplitudeUrlProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvidesRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.app.data.retrofit.RpcEventTrackerInterceptor", new ProvidesEventTrackerInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.app.data.PremiseService", new ProvidesServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyterel.app.data.PremiseGoogleService", new ProvidesPremiseGoogleServiceProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.ContentResolver", new ProvidesContentResolverProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.gcm.GoogleCloudMessaging", new ProvidesGoogleCloudMessagingProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesSUArrayProvidesAdapter extends ProvidesBinding<String[]> implements Provider<String[]> {
    /**
     * The module instance whose provider method get calls; set once in the constructor.
     */
    private final ServerCommunicationModule module;

    /**
     * Constructor arguments are the provide key, the singleton flag, the declaring class name and
     * the method name. Here the flag is false, so every injection calls the module method again.
     */
    public ProvidesSUArrayProvidesAdapter(ServerCommunicationModule module) {
      super("@com.cyterel.app.data.annotations.SUArray()/java.lang.String[]", false, "com.cyterel.app.data.ServerCommunicationModule", "providesSUArray");
      this.module = module;
      // Marks the binding as library so the graph does not flag it when nothing in the app
      // consumes this key.
      setLibrary(true);
    }

    @Override
    public String[] get() {
      // No inputs, so no attach or getDependencies is needed. The module builds a new array on
      // each call, so each consumer gets its own copy.
      return module.providesSUArray();
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesRootedPathsProvidesAdapter extends ProvidesBinding<String[]> implements Provider<String[]> {
    private final ServerCommunicationModule module;

    public ProvidesRootedPathsProvidesAdapter(ServerCommunicationModule module) {
      // Same element type as the binding above but a different qualifier, so both coexist without
      // a duplicate-key clash.
      super("@com.cyterel.app.data.annotations.RootedPaths()/java.lang.String[]", false, "com.cyterel.app.data.ServerCommunicationModule", "providesRootedPaths");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public String[] get() {
      // Returns a fresh path array per call, since the module method allocates one each time.
      return module.providesRootedPaths();
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesBuildTagsProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final ServerCommunicationModule module;

    public ProvidesBuildTagsProvidesAdapter(ServerCommunicationModule module) {
      // Unscoped String keyed by its qualifier; the value comes straight from the platform build
      // constant on each call.
      super("@com.cyterel.app.data.annotations.BuildTags()/java.lang.String", false, "com.cyterel.app.data.ServerCommunicationModule", "providesBuildTags");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public String get() {
      // No dependencies to link; each call reads the build tag value anew through the module.
      return module.providesBuildTags();
    }
  }

  /**
   * A {@code @Provides @Singleton} method.
   */
  public static final class ProvidesRequestInterceptorProvidesAdapter extends ProvidesBinding<RequestInterceptor> implements Provider<RequestInterceptor> {
    /**
     * Four inputs, each resolved by key in attach. They stay null until then, so get must not run
     * before linking.
     */
    private final ServerCommunicationModule module;
    private Binding<Application> application;
    private Binding<ConnectivityChecker> connectivityChecker;
    private Binding<JacksonLocalSetting<WorkerProfile>> workerProfile;
    private Binding<JacksonLocalSetting<Username>> impersonateUser;

    public ProvidesRequestInterceptorProvidesAdapter(ServerCommunicationModule module) {
      // Singleton flag true: the interceptor built by the first get is kept and handed to every
      // consumer of this key, including the REST adapter binding below.
      super("retrofit.RequestInterceptor", true, "com.cyterel.app.data.ServerCommunicationModule", "providesRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request names this module as the requester, which the Linker uses when reporting a
      // missing key, and passes this class's loader for resolving the key's types.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ServerCommunicationModule.class, getClass().getClassLoader());
      connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", ServerCommunicationModule.class, getClass().getClassLoader());
      // The unqualified key for a JacksonLocalSetting of WorkerProfile; no binding in this module
      // provides it, so another module in the graph must.
      workerProfile = (Binding<JacksonLocalSetting<WorkerProfile>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.WorkerProfile>", ServerCommunicationModule.class, getClass().getClassLoader());
      // The qualified key: only a setting bound with the ImpersonateUsername qualifier matches,
      // not a plain JacksonLocalSetting of Username.
      impersonateUser = (Binding<JacksonLocalSetting<Username>>) linker.requestBinding("@com.cyterel.preferences.ImpersonateUsername()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.Username>", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the four inputs so graph validation can detect missing or circular dependencies.
      // The members-injection set stays empty because the module method takes everything as
      // parameters.
      getBindings.add(application);
      getBindings.add(connectivityChecker);
      getBindings.add(workerProfile);
      getBindings.add(impersonateUser);
    }

    @Override
    public RequestInterceptor get() {
      // Argument order must match the parameter order of the module method. Each value is read
      // from its binding at the moment the singleton is first created.
      return module.providesRequestInterceptor(application.get(), connectivityChecker.get(), workerProfile.get(), impersonateUser.get());
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesGsonParserProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final ServerCommunicationModule module;

    public ProvidesGsonParserProvidesAdapter(ServerCommunicationModule module) {
      // Not a singleton, so every consumer of the Gson key gets the new instance the module
      // creates on each call.
      super("com.google.gson.Gson", false, "com.cyterel.app.data.ServerCommunicationModule", "providesGsonParser");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      // Needs no linked inputs; the module constructs the parser with default settings.
      return module.providesGsonParser();
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesBackgroundSchedulerProvidesAdapter extends ProvidesBinding<Scheduler> implements Provider<Scheduler> {
    private final ServerCommunicationModule module;

    public ProvidesBackgroundSchedulerProvidesAdapter(ServerCommunicationModule module) {
      // Background scheduler key; unscoped, but the module returns the RxJava io scheduler, which
      // is itself shared.
      super("@com.cyterel.app.data.annotations.ForBackground()/rx.Scheduler", false, "com.cyterel.app.data.ServerCommunicationModule", "providesBackgroundScheduler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Scheduler get() {
      // Each call asks RxJava for its io scheduler; no state is kept here.
      return module.providesBackgroundScheduler();
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesImmediateSchedulerProvidesAdapter extends ProvidesBinding<Scheduler> implements Provider<Scheduler> {
    private final ServerCommunicationModule module;

    public ProvidesImmediateSchedulerProvidesAdapter(ServerCommunicationModule module) {
      // Immediate scheduler key; consumers get a scheduler that runs work on the calling thread.
      super("@com.cyterel.app.data.annotations.ForImmediate()/rx.Scheduler", false, "com.cyterel.app.data.ServerCommunicationModule", "providesImmediateScheduler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Scheduler get() {
      // Delegates to the module, which returns RxJava's immediate scheduler.
      return module.providesImmediateScheduler();
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesTimeSchedulerProvidesAdapter extends ProvidesBinding<Scheduler> implements Provider<Scheduler> {
    private final ServerCommunicationModule module;

    public ProvidesTimeSchedulerProvidesAdapter(ServerCommunicationModule module) {
      // Separate qualifier from the immediate key, although the module currently binds both to the
      // same RxJava scheduler.
      super("@com.cyterel.app.data.annotations.ForTime()/rx.Scheduler", false, "com.cyterel.app.data.ServerCommunicationModule", "providesTimeScheduler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Scheduler get() {
      // Any delayed action scheduled through the returned scheduler blocks the thread that
      // schedules it.
      return module.providesTimeScheduler();
    }
  }

  /**
   * A {@code @Provides @Singleton} method.
   */
  public static final class ProvidesOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    /**
     * Ten inputs: the application, five interceptors and four preference settings that decide
     * proxy and timeouts.
     */
    private final ServerCommunicationModule module;
    private Binding<Application> application;
    private Binding<Non2xxResponseInterceptor> non2xxResponseInterceptor;
    private Binding<GzipRequestInterceptor> gzipRequestInterceptor;
    private Binding<ConnectivityInterceptor> connectivityInterceptor;
    private Binding<ServerTimestampInterceptor> serverTimestampInterceptor;
    private Binding<RpcEventTrackerInterceptor> rpcEventTrackerInterceptor;
    private Binding<StringLocalSetting> proxySettings;
    private Binding<LongLocalSetting> connectionTimeoutSettings;
    private Binding<LongLocalSetting> readTimeoutSettings;
    private Binding<LongLocalSetting> writeTimeoutSettings;

    public ProvidesOkHttpClientProvidesAdapter(ServerCommunicationModule module) {
      // Singleton flag true, so the client, with its cache, connection pool and timeouts, is built
      // once and shared by every binding that requests this key.
      super("@com.cyterel.app.data.annotations.DataModuleOkHttpClient()/okhttp3.OkHttpClient", true, "com.cyterel.app.data.ServerCommunicationModule", "providesOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Application is not provided by this module; the graph must supply it from elsewhere, which
      // complete false on the adapter allows.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ServerCommunicationModule.class, getClass().getClassLoader());
      non2xxResponseInterceptor = (Binding<Non2xxResponseInterceptor>) linker.requestBinding("com.cyterel.app.data.retrofit.Non2xxResponseInterceptor", ServerCommunicationModule.class, getClass().getClassLoader());
      gzipRequestInterceptor = (Binding<GzipRequestInterceptor>) linker.requestBinding("com.cyterel.app.data.retrofit.GzipRequestInterceptor", ServerCommunicationModule.class, getClass().getClassLoader());
      connectivityInterceptor = (Binding<ConnectivityInterceptor>) linker.requestBinding("com.cyterel.app.data.retrofit.ConnectivityInterceptor", ServerCommunicationModule.class, getClass().getClassLoader());
      serverTimestampInterceptor = (Binding<ServerTimestampInterceptor>) linker.requestBinding("com.cyterel.app.data.retrofit.ServerTimestampInterceptor", ServerCommunicationModule.class, getClass().getClassLoader());
      // Resolves to the singleton tracker binding further down, so the data client and any other
      // consumer share one tracker instance.
      rpcEventTrackerInterceptor = (Binding<RpcEventTrackerInterceptor>) linker.requestBinding("com.cyterel.app.data.retrofit.RpcEventTrackerInterceptor", ServerCommunicationModule.class, getClass().getClassLoader());
      // The proxy and timeout settings are requested by qualified keys; an unqualified
      // StringLocalSetting or LongLocalSetting would not match.
      proxySettings = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ProxySettings()/com.cyterel.preferences.core.StringLocalSetting", ServerCommunicationModule.class, getClass().getClassLoader());
      connectionTimeoutSettings = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ConnectionTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", ServerCommunicationModule.class, getClass().getClassLoader());
      readTimeoutSettings = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ReadTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", ServerCommunicationModule.class, getClass().getClassLoader());
      writeTimeoutSettings = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.WriteTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares all ten inputs as dependencies so graph validation sees the full set before get
      // is ever called.
      getBindings.add(application);
      getBindings.add(non2xxResponseInterceptor);
      getBindings.add(gzipRequestInterceptor);
      getBindings.add(connectivityInterceptor);
      getBindings.add(serverTimestampInterceptor);
      getBindings.add(rpcEventTrackerInterceptor);
      getBindings.add(proxySettings);
      getBindings.add(connectionTimeoutSettings);
      getBindings.add(readTimeoutSettings);
      getBindings.add(writeTimeoutSettings);
    }

    @Override
    public OkHttpClient get() {
      // The module reads every setting once, inside this call, so later changes to proxy or
      // timeout settings do not reach the already built singleton client.
      return module.providesOkHttpClient(application.get(), non2xxResponseInterceptor.get(), gzipRequestInterceptor.get(), connectivityInterceptor.get(), serverTimestampInterceptor.get(), rpcEventTrackerInterceptor.get(), proxySettings.get(), connectionTimeoutSettings.get(), readTimeoutSettings.get(), writeTimeoutSettings.get());
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesHttpLoggingInterceptorMaybeProvidesAdapter extends ProvidesBinding<Optional<Object>> implements Provider<Optional<Object>> {
    private final ServerCommunicationModule module;

    public ProvidesHttpLoggingInterceptorMaybeProvidesAdapter(ServerCommunicationModule module) {
      // Unscoped Optional binding; its key is also requested by the analytics client adapter.
      super("com.cyterel.guava_lite.Optional<okhttp3.logging.HttpLoggingInterceptor>", false, "com.cyterel.app.data.ServerCommunicationModule", "providesHttpLoggingInterceptorMaybe");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Optional<Object> get() {
      // The module returns an absent Optional, so the client that consumes this key gets no
      // logging interceptor.
      return module.providesHttpLoggingInterceptorMaybe();
    }
  }

  /**
   * A {@code @Provides @Singleton} method.
   */
  public static final class ProvidesAmplitudeOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    /**
     * Nine inputs. Compared with the data client, the timestamp and RPC tracker interceptors are
     * replaced by the optional logging interceptor.
     */
    private final ServerCommunicationModule module;
    private Binding<Application> application;
    private Binding<Non2xxResponseInterceptor> non2xxResponseInterceptor;
    private Binding<GzipRequestInterceptor> gzipRequestInterceptor;
    private Binding<ConnectivityInterceptor> connectivityInterceptor;
    private Binding<Optional<Object>> httpLoggingInterceptorMaybe;
    private Binding<StringLocalSetting> proxySettings;
    private Binding<LongLocalSetting> connectionTimeoutSettings;
    private Binding<LongLocalSetting> readTimeoutSettings;
    private Binding<LongLocalSetting> writeTimeoutSettings;

    public ProvidesAmplitudeOkHttpClientProvidesAdapter(ServerCommunicationModule module) {
      // Singleton under the analytics qualifier, so it is a separate client from the data client
      // even though both come from the same builder method.
      super("@com.cyterel.analytics.annotation.AmplitudeOkHttpClient()/okhttp3.OkHttpClient", true, "com.cyterel.app.data.ServerCommunicationModule", "providesAmplitudeOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ServerCommunicationModule.class, getClass().getClassLoader());
      non2xxResponseInterceptor = (Binding<Non2xxResponseInterceptor>) linker.requestBinding("com.cyterel.app.data.retrofit.Non2xxResponseInterceptor", ServerCommunicationModule.class, getClass().getClassLoader());
      gzipRequestInterceptor = (Binding<GzipRequestInterceptor>) linker.requestBinding("com.cyterel.app.data.retrofit.GzipRequestInterceptor", ServerCommunicationModule.class, getClass().getClassLoader());
      connectivityInterceptor = (Binding<ConnectivityInterceptor>) linker.requestBinding("com.cyterel.app.data.retrofit.ConnectivityInterceptor", ServerCommunicationModule.class, getClass().getClassLoader());
      // Requests the Optional binding contributed above by the same key string.
      httpLoggingInterceptorMaybe = (Binding<Optional<Object>>) linker.requestBinding("com.cyterel.guava_lite.Optional<okhttp3.logging.HttpLoggingInterceptor>", ServerCommunicationModule.class, getClass().getClassLoader());
      proxySettings = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ProxySettings()/com.cyterel.preferences.core.StringLocalSetting", ServerCommunicationModule.class, getClass().getClassLoader());
      connectionTimeoutSettings = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ConnectionTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", ServerCommunicationModule.class, getClass().getClassLoader());
      readTimeoutSettings = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ReadTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", ServerCommunicationModule.class, getClass().getClassLoader());
      writeTimeoutSettings = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.WriteTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares the nine inputs, including the Optional, for graph validation.
      getBindings.add(application);
      getBindings.add(non2xxResponseInterceptor);
      getBindings.add(gzipRequestInterceptor);
      getBindings.add(connectivityInterceptor);
      getBindings.add(httpLoggingInterceptorMaybe);
      getBindings.add(proxySettings);
      getBindings.add(connectionTimeoutSettings);
      getBindings.add(readTimeoutSettings);
      getBindings.add(writeTimeoutSettings);
    }

    @Override
    public OkHttpClient get() {
      // Passes the Optional through as is; the module only adds an interceptor when it is present.
      return module.providesAmplitudeOkHttpClient(application.get(), non2xxResponseInterceptor.get(), gzipRequestInterceptor.get(), connectivityInterceptor.get(), httpLoggingInterceptorMaybe.get(), proxySettings.get(), connectionTimeoutSettings.get(), readTimeoutSettings.get(), writeTimeoutSettings.get());
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class AppServerUrlProvidesAdapter extends ProvidesBinding<AppServerUrl> implements Provider<AppServerUrl> {
    private final ServerCommunicationModule module;
    /**
     * The only input. The module receives it but builds the URL from a build constant.
     */
    private Binding<Application> application;

    public AppServerUrlProvidesAdapter(ServerCommunicationModule module) {
      // Unscoped: each injection builds a new AppServerUrl wrapper.
      super("com.cyterel.model.AppServerUrl", false, "com.cyterel.app.data.ServerCommunicationModule", "appServerUrl");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requested from outside this module because nothing here provides Application.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // A single dependency, reported so the graph can check it is bound.
      getBindings.add(application);
    }

    @Override
    public AppServerUrl get() {
      // Resolves the Application binding on each call and passes it to the module.
      return module.appServerUrl(application.get());
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class AmplitudeUrlProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final ServerCommunicationModule module;
    /**
     * Consumes this module's own AppServerUrl binding plus experiment preferences from another
     * module.
     */
    private Binding<AppServerUrl> appServerUrl;
    private Binding<ExperimentPreferences> experimentPreferences;

    public AmplitudeUrlProvidesAdapter(ServerCommunicationModule module) {
      // Unscoped String under the analytics URL qualifier, so the experiment flag is checked again
      // on each injection.
      super("@com.cyterel.analytics.annotation.AmplitudeUrl()/java.lang.String", false, "com.cyterel.app.data.ServerCommunicationModule", "amplitudeUrl");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Links to the AppServerUrl binding contributed by this same adapter.
      appServerUrl = (Binding<AppServerUrl>) linker.requestBinding("com.cyterel.model.AppServerUrl", ServerCommunicationModule.class, getClass().getClassLoader());
      // ExperimentPreferences is not provided by this module and must come from elsewhere in the
      // graph.
      experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appServerUrl);
      // Declares both inputs so a missing ExperimentPreferences binding is caught at validation
      // rather than at first use.
      getBindings.add(experimentPreferences);
    }

    @Override
    public String get() {
      // Because the binding is unscoped, a change in the experiment setting shows up on the next
      // injection of this key.
      return module.amplitudeUrl(appServerUrl.get(), experimentPreferences.get());
    }
  }

  /**
   * A {@code @Provides @Singleton} method.
   */
  public static final class ProvidesRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    /**
     * Eight inputs gathered for building the REST adapter, including the data client and the
     * singleton request interceptor.
     */
    private final ServerCommunicationModule module;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<ObjectMapper> objectMapper;
    private Binding<RequestInterceptor> requestInterceptor;
    private Binding<ServerErrorHandling> serverErrorHandling;
    private Binding<AppServerUrl> appServerUrl;
    private Binding<ConnectivityChecker> connectivityChecker;
    private Binding<EventTracker> eventTracker;
    private Binding<ExperimentPreferences> experimentPreferences;

    public ProvidesRestAdapterProvidesAdapter(ServerCommunicationModule module) {
      // Singleton, so one RestAdapter, and through it one service, serves the whole graph.
      super("retrofit.RestAdapter", true, "com.cyterel.app.data.ServerCommunicationModule", "providesRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the data client by its qualified key, not the analytics client.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@com.cyterel.app.data.annotations.DataModuleOkHttpClient()/okhttp3.OkHttpClient", ServerCommunicationModule.class, getClass().getClassLoader());
      // ObjectMapper is not among this module's bindings, so the graph must provide it from
      // another module.
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ServerCommunicationModule.class, getClass().getClassLoader());
      // Links to the singleton request interceptor binding above.
      requestInterceptor = (Binding<RequestInterceptor>) linker.requestBinding("retrofit.RequestInterceptor", ServerCommunicationModule.class, getClass().getClassLoader());
      // ServerErrorHandling also comes from outside this module.
      serverErrorHandling = (Binding<ServerErrorHandling>) linker.requestBinding("com.cyterel.app.data.retrofit.ServerErrorHandling", ServerCommunicationModule.class, getClass().getClassLoader());
      appServerUrl = (Binding<AppServerUrl>) linker.requestBinding("com.cyterel.model.AppServerUrl", ServerCommunicationModule.class, getClass().getClassLoader());
      connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", ServerCommunicationModule.class, getClass().getClassLoader());
      eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", ServerCommunicationModule.class, getClass().getClassLoader());
      experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares all eight inputs as dependencies for graph validation.
      getBindings.add(okHttpClient);
      getBindings.add(objectMapper);
      getBindings.add(requestInterceptor);
      getBindings.add(serverErrorHandling);
      getBindings.add(appServerUrl);
      getBindings.add(connectivityChecker);
      getBindings.add(eventTracker);
      getBindings.add(experimentPreferences);
    }

    @Override
    public RestAdapter get() {
      // Argument order must match the module method's parameters, since several inputs would still
      // compile if swapped in the module source.
      return module.providesRestAdapter(okHttpClient.get(), objectMapper.get(), requestInterceptor.get(), serverErrorHandling.get(), appServerUrl.get(), connectivityChecker.get(), eventTracker.get(), experimentPreferences.get());
    }
  }

  /**
   * A {@code @Provides @Singleton} method.
   */
  public static final class ProvidesEventTrackerInterceptorProvidesAdapter extends ProvidesBinding<RpcEventTrackerInterceptor> implements Provider<RpcEventTrackerInterceptor> {
    /**
     * Two inputs: the analytics tracker and a qualified boolean setting.
     */
    private final ServerCommunicationModule module;
    private Binding<EventTracker> eventTracker;
    private Binding<BooleanLocalSetting> rpcProfilingPref;

    public ProvidesEventTrackerInterceptorProvidesAdapter(ServerCommunicationModule module) {
      // Singleton flag true, so the data client and any direct consumer share this one tracker
      // interceptor.
      super("com.cyterel.app.data.retrofit.RpcEventTrackerInterceptor", true, "com.cyterel.app.data.ServerCommunicationModule", "providesEventTrackerInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", ServerCommunicationModule.class, getClass().getClassLoader());
      // Qualified key; only a BooleanLocalSetting bound with the RpcProfiling qualifier matches.
      rpcProfilingPref = (Binding<BooleanLocalSetting>) linker.requestBinding("@com.cyterel.preferences.RpcProfiling()/com.cyterel.preferences.core.BooleanLocalSetting", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(eventTracker);
      // Declares both inputs so graph validation can check them.
      getBindings.add(rpcProfilingPref);
    }

    @Override
    public RpcEventTrackerInterceptor get() {
      // The module reads the boolean once when the singleton is built, so the profiling flag is
      // fixed for the tracker's lifetime.
      return module.providesEventTrackerInterceptor(eventTracker.get(), rpcProfilingPref.get());
    }
  }

  /**
   * A {@code @Provides @Singleton} method.
   */
  public static final class ProvidesServiceProvidesAdapter extends ProvidesBinding<PremiseService> implements Provider<PremiseService> {
    private final ServerCommunicationModule module;
    /**
     * The single input is the singleton RestAdapter from this module.
     */
    private Binding<RestAdapter> adapter;

    public ProvidesServiceProvidesAdapter(ServerCommunicationModule module) {
      // Singleton: the service proxy is created once from the shared RestAdapter.
      super("com.cyterel.app.data.PremiseService", true, "com.cyterel.app.data.ServerCommunicationModule", "providesService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Links to the RestAdapter binding, which in turn pulls in the data client, the request
      // interceptor and the rest of the chain.
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // One dependency; validating it pulls in the whole REST adapter chain transitively.
      getBindings.add(adapter);
    }

    @Override
    public PremiseService get() {
      // The first call triggers construction of the RestAdapter singleton if it does not exist
      // yet.
      return module.providesService(adapter.get());
    }
  }

  /**
   * A {@code @Provides @Singleton} method.
   */
  public static final class ProvidesPremiseGoogleServiceProvidesAdapter extends ProvidesBinding<PremiseGoogleService> implements Provider<PremiseGoogleService> {
    private final ServerCommunicationModule module;
    /**
     * Three inputs; unlike the main REST adapter there is no request interceptor, server URL or
     * event tracker.
     */
    private Binding<OkHttpClient> okHttpClient;
    private Binding<ObjectMapper> objectMapper;
    private Binding<ServerErrorHandling> serverErrorHandling;

    public ProvidesPremiseGoogleServiceProvidesAdapter(ServerCommunicationModule module) {
      // Singleton, so one adapter and service proxy for the second endpoint is built per graph.
      super("com.cyterel.app.data.PremiseGoogleService", true, "com.cyterel.app.data.ServerCommunicationModule", "providesPremiseGoogleService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Reuses the same qualified data client as the main REST adapter, so both share its cache,
      // timeouts and interceptors.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@com.cyterel.app.data.annotations.DataModuleOkHttpClient()/okhttp3.OkHttpClient", ServerCommunicationModule.class, getClass().getClassLoader());
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", ServerCommunicationModule.class, getClass().getClassLoader());
      serverErrorHandling = (Binding<ServerErrorHandling>) linker.requestBinding("com.cyterel.app.data.retrofit.ServerErrorHandling", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares the three inputs for graph validation.
      getBindings.add(okHttpClient);
      getBindings.add(objectMapper);
      getBindings.add(serverErrorHandling);
    }

    @Override
    public PremiseGoogleService get() {
      // Builds a dedicated RestAdapter inside the module and returns the service created from it.
      return module.providesPremiseGoogleService(okHttpClient.get(), objectMapper.get(), serverErrorHandling.get());
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesContentResolverProvidesAdapter extends ProvidesBinding<ContentResolver> implements Provider<ContentResolver> {
    private final ServerCommunicationModule module;
    /**
     * The only input. The resolver is obtained from it on each call.
     */
    private Binding<Application> application;

    public ProvidesContentResolverProvidesAdapter(ServerCommunicationModule module) {
      // Unscoped ContentResolver key; each injection asks the Application again.
      super("android.content.ContentResolver", false, "com.cyterel.app.data.ServerCommunicationModule", "providesContentResolver");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requested from outside this module.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Single dependency reported for graph validation.
      getBindings.add(application);
    }

    @Override
    public ContentResolver get() {
      // Returns whatever resolver the application hands back at call time.
      return module.providesContentResolver(application.get());
    }
  }

  /**
   * A {@code @Provides} method.
   */
  public static final class ProvidesGoogleCloudMessagingProvidesAdapter extends ProvidesBinding<GoogleCloudMessaging> implements Provider<GoogleCloudMessaging> {
    private final ServerCommunicationModule module;
    /**
     * The Application passed to the messaging service lookup.
     */
    private Binding<Application> application;

    public ProvidesGoogleCloudMessagingProvidesAdapter(ServerCommunicationModule module) {
      // Unscoped; each injection calls the module, which defers to the messaging library's
      // getInstance.
      super("com.google.android.gms.gcm.GoogleCloudMessaging", false, "com.cyterel.app.data.ServerCommunicationModule", "providesGoogleCloudMessaging");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requested from outside this module.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ServerCommunicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Single dependency reported for graph validation.
      getBindings.add(application);
    }

    @Override
    public GoogleCloudMessaging get() {
      // Delegates instance management to the messaging library via the module method.
      return module.providesGoogleCloudMessaging(application.get());
    }
  }
}
