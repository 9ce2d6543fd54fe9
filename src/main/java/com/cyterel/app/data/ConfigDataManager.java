/*
 * Holds the server configuration in memory, persists it, and passes it on to dependent settings
 * and subscribers. fetchConfig gets a config from PremiseService and hands it to setConfig.
 * setConfig updates the cache, the stored copy, the profiling and timeout settings, the enabled
 * experiment list and the event tracker, then emits the config. getConfig serves the in-memory
 * copy, falls back to the stored one, and seeds the BehaviorSubject at construction.
 */
package com.cyterel.app.data;

import com.cyterel.analytics.EventTracker;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.ServerConfig;
import com.cyterel.preferences.ConnectionTimeoutMs;
import com.cyterel.preferences.ReadTimeoutMs;
import com.cyterel.preferences.RpcProfiling;
import com.cyterel.preferences.WriteTimeoutMs;
import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Handles the server config observable and caching
 */
@Singleton
class ConfigDataManager {

    private final BehaviorSubject<ServerConfig> observable;

    private final PremiseService premiseService;

    private final JacksonLocalSetting<ServerConfig> serverConfigPreference;

    private final BooleanLocalSetting rpcProfilingPref;

    private final EventTracker eventTracker;

    private final ExperimentPreferences experimentPreferences;

    private final LongLocalSetting connectionTimeoutPref;
    private final LongLocalSetting readTimeoutPref;
    private final LongLocalSetting writeTimeoutPref;

    private ServerConfig cachedValue;

    @Inject
    public ConfigDataManager(
        PremiseService premiseService,
        JacksonLocalSetting<ServerConfig> serverConfigPreference,
        @RpcProfiling BooleanLocalSetting rpcProfilingPref,
        EventTracker eventTracker,
        ExperimentPreferences experimentPreferences,
        @ConnectionTimeoutMs LongLocalSetting connectionTimeoutPref,
        @ReadTimeoutMs LongLocalSetting readTimeoutPref,
        @WriteTimeoutMs LongLocalSetting writeTimeoutPref) {
        this.premiseService = premiseService;
        this.serverConfigPreference = serverConfigPreference;
        this.rpcProfilingPref = rpcProfilingPref;
        this.eventTracker = eventTracker;
        this.experimentPreferences = experimentPreferences;
        this.connectionTimeoutPref = connectionTimeoutPref;
        this.readTimeoutPref = readTimeoutPref;
        this.writeTimeoutPref = writeTimeoutPref;
        // Runs after every field is assigned because getConfig reads serverConfigPreference; with
        // nothing stored, the initial value is null.
        this.observable = BehaviorSubject.create(getConfig());
    }

    /**
     * The network call is made outside the lock; only setConfig is synchronized.
     */
    public ServerConfig fetchConfig(AuthCookie authCookie) {
        ServerConfig serverConfig = premiseService.fetchServerConfig(authCookie);
        setConfig(serverConfig);
        return serverConfig;
    }

    public synchronized void setConfig(ServerConfig config) {
        cachedValue = config;
        serverConfigPreference.set(config);
        rpcProfilingPref.set(config.rpcProfilingEnabled);
        // Without a timeout section, the three timeout settings keep their previous values.
        if (config.timeoutConfig != null) {
            connectionTimeoutPref.set(config.timeoutConfig.connectionTimeoutMs);
            readTimeoutPref.set(config.timeoutConfig.readTimeoutMs);
            writeTimeoutPref.set(config.timeoutConfig.writeTimeoutMs);
        }

        ArrayList<String> experimentList = new ArrayList<>();
        if (config.enabledExperiments != null) {
            for (String experimentName : config.enabledExperiments) {
                // Names are lowercased with a fixed locale, so "NewMap" becomes "newmap" on every
                // device; a null list results in an empty list being passed on.
                experimentList.add(experimentName.toLowerCase(Locale.US));
            }
        }

        experimentPreferences.updateEnabledExperiments(experimentList);

        // Reads back the preferences' enabled set rather than experimentList, so the tracker gets
        // whatever updateEnabledExperiments stored.
        eventTracker.associateExperimentKeys(experimentPreferences.enabledExperiments());

        observable.onNext(config);
    }

    public Observable<ServerConfig> getObservable() {
        return observable;
    }

    public synchronized ServerConfig getConfig() {
        // When nothing is stored, cachedValue stays null and each later call reads the setting
        // again.
        if (cachedValue != null) {
            return cachedValue;
        }
        cachedValue = serverConfigPreference.get(null);
        return cachedValue;
    }

    /**
     * Only experiment state is cleared; the cached and stored server config stay in place.
     */
    public void clearData() {
        experimentPreferences.clearEnabledExperiments();
        experimentPreferences.clearExperimentOverrides();
    }
}
