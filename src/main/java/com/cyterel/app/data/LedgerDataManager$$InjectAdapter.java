/*
 * Dagger 1 binding that builds LedgerDataManager. attach looks up the five dependency bindings by
 * key through the Linker, getDependencies reports them so the graph can be checked, and get calls
 * the constructor with each binding's current value. IS_SINGLETON lets the graph reuse one
 * instance. Every key string must match a binding some module provides, so renaming a type or
 * changing its generic argument breaks linking.
 */
package com.cyterel.app.data;

import com.cyterel.analytics.EventTracker;
import com.cyterel.model.CapturedObservationCounts;
import com.cyterel.model.points.TotalPointsData;
import com.cyterel.preferences.core.JacksonLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding}&lt;{@link com.cyterel.app.data.LedgerDataManager LedgerDataManager}&gt;
 * implementation which uses Dagger generated code to inject.
 */
public final class LedgerDataManager$$InjectAdapter extends Binding<LedgerDataManager> implements Provider<LedgerDataManager> {
  /**
   * All five fields stay null until attach runs; getDependencies and get depend on attach having
   * been called first.
   */
  private Binding<PremiseService> premiseService;
  private Binding<EventTracker> eventTracker;
  private Binding<JacksonLocalSetting<TotalPointsData>> pointSummarySetting;
  private Binding<JacksonLocalSetting<CapturedObservationCounts>> capturedObservationCountsSetting;
  private Binding<ConfigDataManager> configDataManager;

  public LedgerDataManager$$InjectAdapter() {
    // The first string is the key for providing the type, the second the key for injecting its
    // members.
    super("com.cyterel.app.data.LedgerDataManager", "members/com.cyterel.app.data.LedgerDataManager", IS_SINGLETON, LedgerDataManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", LedgerDataManager.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", LedgerDataManager.class, getClass().getClassLoader());
    // These two settings carry no qualifier, so only the generic argument in the key string tells
    // them apart.
    pointSummarySetting = (Binding<JacksonLocalSetting<TotalPointsData>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.points.TotalPointsData>", LedgerDataManager.class, getClass().getClassLoader());
    capturedObservationCountsSetting = (Binding<JacksonLocalSetting<CapturedObservationCounts>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.CapturedObservationCounts>", LedgerDataManager.class, getClass().getClassLoader());
    configDataManager = (Binding<ConfigDataManager>) linker.requestBinding("com.cyterel.app.data.ConfigDataManager", LedgerDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather the <i>direct</i> dependencies of this
   * {@code Binding}. This method will only ever be called once, to
   * prepare the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled; injectMembersBindings stays empty because the class is built
    // solely through its constructor.
    getBindings.add(premiseService);
    getBindings.add(eventTracker);
    getBindings.add(pointSummarySetting);
    getBindings.add(capturedObservationCountsSetting);
    getBindings.add(configDataManager);
  }

  @Override
  public LedgerDataManager get() {
    // Arguments follow the constructor's parameter order; swapping the two settings would still
    // compile because get returns raw values through typed bindings.
    LedgerDataManager result = new LedgerDataManager(premiseService.get(), eventTracker.get(), pointSummarySetting.get(), capturedObservationCountsSetting.get(), configDataManager.get());
    return result;
  }
}
