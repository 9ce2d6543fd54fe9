/*
 * Supplies ConfigDataManager to Dagger's object graph through constructor injection alone. attach
 * resolves eight bindings by key, and getDependencies lists every one of them as a constructor
 * input, with none for member injection. get reads each binding and passes the values to the
 * constructor in the order its parameters are declared. attach has to run first, since get
 * dereferences the fields it fills.
 */
package com.cyterel.app.data;

import com.cyterel.analytics.EventTracker;
import com.cyterel.model.ServerConfig;
import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Unlike the check-in adapter, this one does not implement MembersInjector, as ConfigDataManager
 * has no injected fields.
 */
public final class ConfigDataManager$$InjectAdapter extends Binding<ConfigDataManager> implements Provider<ConfigDataManager> {
  private Binding<PremiseService> premiseService;
  private Binding<JacksonLocalSetting<ServerConfig>> serverConfigPreference;
  private Binding<BooleanLocalSetting> rpcProfilingPref;
  private Binding<EventTracker> eventTracker;
  private Binding<ExperimentPreferences> experimentPreferences;
  private Binding<LongLocalSetting> connectionTimeoutPref;
  private Binding<LongLocalSetting> readTimeoutPref;
  private Binding<LongLocalSetting> writeTimeoutPref;

  public ConfigDataManager$$InjectAdapter() {
    // true marks the binding singleton, matching the @Singleton annotation on ConfigDataManager.
    super("com.cyterel.app.data.ConfigDataManager", "members/com.cyterel.app.data.ConfigDataManager", true, ConfigDataManager.class);
  }

  @Override
  public void attach(Linker linker) {
    premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", ConfigDataManager.class, getClass().getClassLoader());
    serverConfigPreference = (Binding<JacksonLocalSetting<ServerConfig>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ServerConfig>", ConfigDataManager.class, getClass().getClassLoader());
    // The "@RpcProfiling()/" prefix picks the qualified BooleanLocalSetting. The three timeout
    // keys below differ only in their qualifier, which is what keeps the three LongLocalSetting
    // bindings apart.
    rpcProfilingPref = (Binding<BooleanLocalSetting>) linker.requestBinding("@com.cyterel.preferences.RpcProfiling()/com.cyterel.preferences.core.BooleanLocalSetting", ConfigDataManager.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", ConfigDataManager.class, getClass().getClassLoader());
    experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", ConfigDataManager.class, getClass().getClassLoader());
    connectionTimeoutPref = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ConnectionTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", ConfigDataManager.class, getClass().getClassLoader());
    readTimeoutPref = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.ReadTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", ConfigDataManager.class, getClass().getClassLoader());
    writeTimeoutPref = (Binding<LongLocalSetting>) linker.requestBinding("@com.cyterel.preferences.WriteTimeoutMs()/com.cyterel.preferences.core.LongLocalSetting", ConfigDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(premiseService);
    getBindings.add(serverConfigPreference);
    getBindings.add(rpcProfilingPref);
    getBindings.add(eventTracker);
    getBindings.add(experimentPreferences);
    getBindings.add(connectionTimeoutPref);
    getBindings.add(readTimeoutPref);
    getBindings.add(writeTimeoutPref);
  }

  @Override
  public ConfigDataManager get() {
    // Argument order must follow the constructor's parameter list. The three LongLocalSetting
    // arguments share a type, so swapping two of them would still compile while wiring the wrong
    // timeouts.
    ConfigDataManager result = new ConfigDataManager(premiseService.get(), serverConfigPreference.get(), rpcProfilingPref.get(), eventTracker.get(), experimentPreferences.get(), connectionTimeoutPref.get(), readTimeoutPref.get(), writeTimeoutPref.get());
    return result;
  }
}
