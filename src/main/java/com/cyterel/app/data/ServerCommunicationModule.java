/*
 * Builds the network stack for the app's own server and two other endpoints, plus small values:
 * file-path lists, build tags, Rx schedulers, a Gson parser and platform services. A private
 * builder, makeOkHttpClient, produces both OkHttpClient singletons: it applies an optional proxy,
 * timeouts from settings, a disk cache sized from the cache volume and a fixed interceptor chain.
 * The data client, a header-adding RequestInterceptor, a Jackson converter and the server URL feed
 * the RestAdapter that creates the service. Proxy, timeout and profiling settings are read only
 * when their singleton is built. The request interceptor rereads the profile and impersonation
 * settings on every request.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.text.format.DateUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.jakewharton.retrofit.Ok3Client;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.annotation.AmplitudeOkHttpClient;
import com.cyterel.analytics.annotation.AmplitudeUrl;
import com.cyterel.app.data.annotations.BuildTags;
import com.cyterel.app.data.annotations.DataModuleOkHttpClient;
import com.cyterel.app.data.annotations.ForBackground;
import com.cyterel.app.data.annotations.ForImmediate;
import com.cyterel.app.data.annotations.ForTime;
import com.cyterel.app.data.annotations.RootedPaths;
import com.cyterel.app.data.annotations.SUArray;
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
import com.cyterel.model.util.BuildInfo;
import com.cyterel.model.util.BuildUtil;
import com.cyterel.preferences.ConnectionTimeoutMs;
import com.cyterel.preferences.ImpersonateUsername;
import com.cyterel.preferences.PreferencesModule;
import com.cyterel.preferences.ProxySettings;
import com.cyterel.preferences.ReadTimeoutMs;
import com.cyterel.preferences.RpcProfiling;
import com.cyterel.preferences.WriteTimeoutMs;
import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.preferences.experiment.PremiseExperiments;

import dagger.Provides;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

import rx.Scheduler;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Dagger module responsible for resolving the dependencies for talking to the premise servers.
 */
@dagger.Module(complete = false,
        includes = { PreferencesModule.class, PhotoUploadModule.class, PersistenceModule.class },
        library = true
)
public class ServerCommunicationModule {
    // Holds this class's simple name.
    private static final String TAG = ServerCommunicationModule.class.getSimpleName();

    // Name of the subdirectory created under the app cache directory to hold the HTTP response
    // cache.
    private static final String OK_HTTP_CACHE = "ok_http_cache";
    // Upper bound of 10,485,760 bytes for the HTTP disk cache.
    private static final int MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024;   //Max to 10MB
    // Lower bound of 2,097,152 bytes, also used as the cache size when the volume size cannot be
    // read.
    private static final int MIN_DISK_CACHE_SIZE = 2 * 1024 * 1024;    //Min to 2MB

    @Provides
    @SUArray
    public String[] providesSUArray() {
        // Two fixed entries under the SUArray key; a new array on each call, so a consumer
        // changing its copy affects no one else.
        return new String[] { "/system/xbin/which", "su" };
    }

    @Provides
    @RootedPaths
    public String[] providesRootedPaths() {
        // Absolute file paths under the RootedPaths key; a new array is allocated per call.
        return new String[] {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        };
    }

    @Provides
    @BuildTags
    public String providesBuildTags() {
        // Read directly from the platform Build class on each call.
        return Build.TAGS;
    }

    @Provides @Singleton
    public RequestInterceptor providesRequestInterceptor(final Application application,
                                                         final ConnectivityChecker connectivityChecker,
                                                         final JacksonLocalSetting<WorkerProfile> workerProfile,
                                                         @ImpersonateUsername JacksonLocalSetting<Username> impersonateUser) {
        // The interceptor is a singleton, so everything that varies per request is computed inside
        // intercept rather than captured when it is built.
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // A fresh random UUID per request, so each call carries its own id.
                request.addHeader("X-Request-Id", UUID.randomUUID().toString());
                request.addHeader("User-Agent", getUserAgentHeader(application));
                // Client clock as epoch milliseconds in decimal text, for example 1000 ms after
                // the epoch gives "1000".
                request.addHeader("Date", String.valueOf(System.currentTimeMillis()));

                // Optional.fromNullable leaves the value absent when the locale reports null, and
                // then the header is skipped.
                if (getLanguage().isPresent()) {
                    request.addHeader("Accept-Language", getLanguage().get());
                }

                // Read on every request with null as the fallback, so clearing the setting stops
                // the header from the next request on.
                Username impersonateUsername = impersonateUser.get(null);
                if (impersonateUsername != null) {
                    request.addHeader("Premise-Impersonate-User", impersonateUsername.toString());
                }

                // When no profile is stored, none of the user headers below are added. When a
                // profile is stored, username() must be non-null because toString is called on it.
                WorkerProfile profile = workerProfile.get(null);
                if (profile != null) {
                    request.addHeader("Premise-User-Uid", profile.username().toString());
                    // The country and city headers each need both the nested object and its code
                    // to be non-null; if either is missing, only that header is left out.
                    if (profile.countryFull() != null && profile.countryFull().isoCode() != null) {
                        request.addHeader("Premise-User-Country", profile.countryFull().isoCode());
                    }
                    if (profile.cityFull() != null && profile.cityFull().code() != null) {
                        request.addHeader("Premise-User-City", profile.cityFull().code());
                    }
                }

            }

            // Formats version code, then version name in parentheses, between a fixed prefix and
            // suffix; for example code 42 and name 1.2 give the prefix followed by "/42 (1.2)
            // Apache-HttpClient".
            private String getUserAgentHeader(Application app) {
                int labelRes = app.getApplicationInfo().labelRes;
                String versionName = BuildInfo.getAppVersionName(app);
                String versionCode = BuildInfo.getAppVersionCode(app);
                return String.format("Premise/%s (%s) Apache-HttpClient", versionCode,
                        versionName);
            }
        };
    }

    @Provides
    public Gson providesGsonParser() {
        // A new default-configured parser per injection, since this provider is not a singleton.
        return new Gson();
    }

    @Provides @ForBackground
    public Scheduler providesBackgroundScheduler() {
        // RxJava's io scheduler, backed by a growable thread pool meant for blocking work.
        return Schedulers.io();
    }

    @Provides @ForImmediate
    public Scheduler providesImmediateScheduler() {
        // Runs scheduled work synchronously on the calling thread.
        return Schedulers.immediate();
    }

    @Provides @ForTime
    public Scheduler providesTimeScheduler() {
        // Bound to the same immediate scheduler, so delayed actions scheduled through the ForTime
        // key block the calling thread.
        return Schedulers.immediate();
    }

    @Provides @Singleton @DataModuleOkHttpClient
    public OkHttpClient providesOkHttpClient(Application application,
                                             Non2xxResponseInterceptor non2xxResponseInterceptor,
                                             GzipRequestInterceptor gzipRequestInterceptor,
                                             ConnectivityInterceptor connectivityInterceptor,
                                             ServerTimestampInterceptor serverTimestampInterceptor,
                                             RpcEventTrackerInterceptor rpcEventTrackerInterceptor,
                                             @ProxySettings StringLocalSetting proxySettings,
                                             @ConnectionTimeoutMs LongLocalSetting connectionTimeoutSettings,
                                             @ReadTimeoutMs LongLocalSetting readTimeoutSettings,
                                             @WriteTimeoutMs LongLocalSetting writeTimeoutSettings) {
        // Data client: the timestamp and RPC tracker interceptors are present and there is no
        // logging interceptor.
        return makeOkHttpClient(application,
                non2xxResponseInterceptor,
                gzipRequestInterceptor,
                connectivityInterceptor,
                Optional.of(serverTimestampInterceptor),
                Optional.of(rpcEventTrackerInterceptor),
                Optional.<Object>absent(),
                proxySettings,
                connectionTimeoutSettings,
                readTimeoutSettings,
                writeTimeoutSettings);
    }

    @Provides
    public Optional<Object> providesHttpLoggingInterceptorMaybe() {
        // Always absent here, so the analytics client never gets a logging interceptor from this
        // module.
        return Optional.absent();
    }

    @Provides @Singleton @AmplitudeOkHttpClient
    public OkHttpClient providesAmplitudeOkHttpClient(Application application,
                                                      Non2xxResponseInterceptor non2xxResponseInterceptor,
                                                      GzipRequestInterceptor gzipRequestInterceptor,
                                                      ConnectivityInterceptor connectivityInterceptor,
                                                      Optional<Object> httpLoggingInterceptorMaybe,
                                                      @ProxySettings StringLocalSetting proxySettings,
                                                      @ConnectionTimeoutMs LongLocalSetting connectionTimeoutSettings,
                                                      @ReadTimeoutMs LongLocalSetting readTimeoutSettings,
                                                      @WriteTimeoutMs LongLocalSetting writeTimeoutSettings) {
        // Analytics client: no timestamp or tracker interceptors; logging depends on the bound
        // Optional.
        return makeOkHttpClient(application,
                non2xxResponseInterceptor,
                gzipRequestInterceptor,
                connectivityInterceptor,
                Optional.<ServerTimestampInterceptor>absent(),
                Optional.<RpcEventTrackerInterceptor>absent(),
                httpLoggingInterceptorMaybe,
                proxySettings,
                connectionTimeoutSettings,
                readTimeoutSettings,
                writeTimeoutSettings);
    }

    private OkHttpClient makeOkHttpClient(Application application,
                                          Non2xxResponseInterceptor non2xxResponseInterceptor,
                                          GzipRequestInterceptor gzipRequestInterceptor,
                                          ConnectivityInterceptor connectivityInterceptor,
                                          Optional<ServerTimestampInterceptor> serverTimestampInterceptorMaybe,
                                          Optional<RpcEventTrackerInterceptor> rpcEventTrackerInterceptorMaybe,
                                          Optional<Object> httpLoggingInterceptorMaybe,
                                          @ProxySettings StringLocalSetting proxySettings,
                                          @ConnectionTimeoutMs LongLocalSetting connectionTimeoutSettings,
                                          @ReadTimeoutMs LongLocalSetting readTimeoutSettings,
                                          @WriteTimeoutMs LongLocalSetting writeTimeoutSettings) {
        // Settings are read once while building, so a client built here keeps its proxy and
        // timeouts until it is rebuilt.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // A stored value enables the proxy; with nothing stored, no proxy is set on the builder.
        if (proxySettings.get(null) != null) {
            try {
                String proxyPreference = proxySettings.get("");
                // Expects host:port. For example a value ending ":8080" yields port 8080 and the
                // part before the colon as host. With no colon, address[1] throws
                // ArrayIndexOutOfBoundsException, which is caught below. Parts after a second
                // colon are ignored.
                String[] address = proxyPreference.split(":");
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address[0], Integer.parseInt(address[1])));
                okHttpClientBuilder.proxy(proxy);
            } catch (NumberFormatException nfe) {
                Timber.e(nfe, "Malformed port address.");
            }
            catch (IllegalArgumentException iae) {
                Timber.e(iae, "Error updating the proxy settins.");
            } catch (SecurityException se) {
                Timber.e(se, "Unable to resolve proxy host.");
            } catch (ArrayIndexOutOfBoundsException aie) {
                Timber.e(aie, "Invalid proxy address");
            }

        }

        // Default to a 20s connect timeout and 25s read/write timeouts unless overridden in settings.
        final long CONNECT_TIMEOUT_MILLIS = connectionTimeoutSettings.get(20 * DateUtils.SECOND_IN_MILLIS);
        // Values are milliseconds; DateUtils.SECOND_IN_MILLIS is 1000, so the read and write
        // defaults are 25000.
        final long READ_TIMEOUT_MILLIS = readTimeoutSettings.get(25 * DateUtils.SECOND_IN_MILLIS);
        final long WRITE_TIMEOUT_MILLIS = writeTimeoutSettings.get(25 * DateUtils.SECOND_IN_MILLIS);

        okHttpClientBuilder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        // The directory is created if missing, before its volume is measured for sizing.
        File cacheDir = createDefaultCacheDir(application);
        // Always within 2 MB to 10 MB; see calculateDiskCacheSize.
        long cacheSize = calculateDiskCacheSize(cacheDir);
        try {
            // Catching Throwable means any failure while creating the Cache leaves the builder
            // with no cache but still usable.
            okHttpClientBuilder.cache(new Cache(cacheDir, cacheSize));
        } catch (Throwable e) {
            // Cache problems must not break the app; just log them.
            Timber.e(e, "Error setting up cache");
        }

        // The bound object must be an OkHttp Interceptor because of this cast. Added first, it is
        // the outermost application interceptor and sees each request before the others.
        if (httpLoggingInterceptorMaybe.isPresent()) {
            okHttpClientBuilder.addInterceptor((Interceptor) httpLoggingInterceptorMaybe.get());
        }
        // Application interceptors run in the order added, once per call, even when the response
        // is served from cache.
        okHttpClientBuilder.addInterceptor(connectivityInterceptor);
        okHttpClientBuilder.addInterceptor(gzipRequestInterceptor);
        okHttpClientBuilder.addInterceptor(non2xxResponseInterceptor);
        // Network interceptors run only for requests that actually reach the network, so cache
        // hits bypass the timestamp and tracker interceptors.
        if (serverTimestampInterceptorMaybe.isPresent()) {
            okHttpClientBuilder.addNetworkInterceptor(serverTimestampInterceptorMaybe.get());
        }
        if (rpcEventTrackerInterceptorMaybe.isPresent()) {
            okHttpClientBuilder.addNetworkInterceptor(rpcEventTrackerInterceptorMaybe.get());
        }
        return okHttpClientBuilder.build();
    }

    @Provides
    public AppServerUrl appServerUrl(Application application) {
        // Wraps the build-time server URL constant; a new wrapper each injection.
        return new AppServerUrl(BuildUtil.SERVER_URL);
    }

    @Provides @AmplitudeUrl
    public String amplitudeUrl(AppServerUrl appServerUrl, ExperimentPreferences experimentPreferences) {
        String amplitudeBaseUrl;
        // With the experiment enabled, the URL is the app server URL, via string concatenation of
        // AppServerUrl, plus a fixed path. Otherwise it is the analytics service's public
        // endpoint.
        if (experimentPreferences.isEnabled(PremiseExperiments.AMPLITUDE_TO_PREMISE)) {
            amplitudeBaseUrl = appServerUrl + "/v1/event/amplitude";
        } else {
            amplitudeBaseUrl = "https://api.amplitude.com/";
        }
        return amplitudeBaseUrl;
    }

    @Provides
    @Singleton
    public RestAdapter providesRestAdapter(@DataModuleOkHttpClient OkHttpClient okHttpClient,
                                           ObjectMapper objectMapper,
                                           RequestInterceptor requestInterceptor,
                                           ServerErrorHandling serverErrorHandling,
                                           AppServerUrl appServerUrl,
                                           ConnectivityChecker connectivityChecker,
                                           EventTracker eventTracker,
                                           ExperimentPreferences experimentPreferences) {
        // All service paths resolve under the server URL plus "/v1".
        Uri baseUri = Uri.parse(appServerUrl + "/v1");

        JacksonConverter jacksonConverter = new JacksonConverter(objectMapper);

        //Build the rest adapter with the server url and interceptors.
        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
                .setEndpoint(baseUri.toString())
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(serverErrorHandling)
                .setConverter(jacksonConverter)
                .setClient(new Ok3Client(okHttpClient));

        // Full request and response logging is turned on only in debug builds.
        if (BuildUtil.DEBUG) {
            restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.FULL);
        }

        return restAdapterBuilder.build();
    }

    @Provides
    @Singleton
    public RpcEventTrackerInterceptor providesEventTrackerInterceptor(EventTracker eventTracker,
                                                                      @RpcProfiling BooleanLocalSetting rpcProfilingPref) {
        // The flag is read once, with false as the fallback. The tracker keeps the plain boolean,
        // so later setting changes do not affect this singleton.
        return new RpcEventTrackerInterceptor(eventTracker, rpcProfilingPref.get(false));
    }

    @Provides
    @Singleton
    public PremiseService providesService(RestAdapter adapter) {
        // Retrofit builds a runtime proxy implementing the interface; as a singleton it is created
        // once per graph.
        return adapter.create(PremiseService.class);
    }

    @Provides @Singleton
    public PremiseGoogleService providesPremiseGoogleService(@DataModuleOkHttpClient OkHttpClient okHttpClient,
                                                             ObjectMapper objectMapper,
                                                             ServerErrorHandling serverErrorHandling) {
        // Uses the shared data client, so this endpoint gets the same proxy, timeouts, cache and
        // interceptors, but no request interceptor and so none of the custom headers.
        Uri baseMapsUri = Uri.parse("https://maps.googleapis.com/maps/api");

        JacksonConverter jacksonConverter = new JacksonConverter(objectMapper);
        //Build the rest adapter with the maps url.
        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
                .setEndpoint(baseMapsUri.toString())
                .setConverter(jacksonConverter)
                .setErrorHandler(serverErrorHandling)
                .setClient(new Ok3Client(okHttpClient));

        if (BuildUtil.DEBUG) {
            restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.FULL);
        }

        RestAdapter mapsRestAdapter = restAdapterBuilder.build();
        // The adapter is local and only the service proxy created from it is kept.
        return mapsRestAdapter.create(PremiseGoogleService.class);
    }

    @Provides
    public ContentResolver providesContentResolver(Application application) {
        // Comes from the Application context, so it is not tied to any Activity.
        return application.getContentResolver();
    }

    @Provides
    public GoogleCloudMessaging providesGoogleCloudMessaging(Application application) {
        // The messaging library manages the instance; this only looks it up with the application
        // context.
        return GoogleCloudMessaging.getInstance(application);
    }

    private long calculateDiskCacheSize(File destPath) {
        // Kept as the result if StatFs rejects the path.
        long size = MIN_DISK_CACHE_SIZE;

        try {
            StatFs statFs = new StatFs(destPath.getAbsolutePath());
            // Casting to long before multiplying avoids int overflow; for example 4,000,000 blocks
            // of 4096 bytes give 16,384,000,000 bytes, beyond int range.
            size = statFs.getBlockCount() * (long) statFs.getBlockSize();
            // That example becomes about 496 million bytes after division by 33, and the return
            // clamps it to 10 MB. A 33 MB volume gives 1 MB, which is raised to 2 MB.
            size /= 33; //about 3% of the volume
        }
        catch (IllegalArgumentException ignored) {}

        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    private File createDefaultCacheDir(Application application) {
        // Lives under the app's own cache directory, which the platform may clear when storage
        // runs low.
        File cacheDir = new File(application.getCacheDir().getAbsolutePath(), OK_HTTP_CACHE);
        if (!cacheDir.exists()) {
            // mkdirs also creates any missing parent directories.
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public Optional<String> getLanguage() {
        // Uses the JVM default locale at call time, so a locale change affects the next request's
        // Accept-Language header.
        return Optional.fromNullable(Locale.getDefault().getLanguage());
    }
}
