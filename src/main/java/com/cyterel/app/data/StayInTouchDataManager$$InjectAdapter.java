/*
 * Provides StayInTouchDataManager to the Dagger graph. attach resolves the PremiseService binding
 * and the JacksonLocalSetting binding for WorkerProfile, getDependencies reports both, and get
 * passes their values to the constructor. attach has to run before get, or the binding fields are
 * still null.
 */
package com.cyterel.app.data;

import com.cyterel.model.WorkerProfile;
import com.cyterel.preferences.core.JacksonLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the field dependencies into {@code StayInTouchDataManager}.
 */
public final class StayInTouchDataManager$$InjectAdapter extends Binding<StayInTouchDataManager> implements Provider<StayInTouchDataManager> {
  private Binding<com.cyterel.app.data.PremiseService> premiseService;
  private Binding<JacksonLocalSetting<WorkerProfile>> workerProfileLocalSetting;

  public StayInTouchDataManager$$InjectAdapter() {
    // false makes this an unscoped binding, so each get call builds a new StayInTouchDataManager,
    // unlike the singleton adapters alongside it.
    super("com.cyterel.app.data.StayInTouchDataManager", "members/com.cyterel.app.data.StayInTouchDataManager", false, StayInTouchDataManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    premiseService = (Binding<com.cyterel.app.data.PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", StayInTouchDataManager.class, getClass().getClassLoader());
    // The key includes the full generic type, so it only matches a binding for JacksonLocalSetting
    // of WorkerProfile.
    workerProfileLocalSetting = (Binding<JacksonLocalSetting<WorkerProfile>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.WorkerProfile>", StayInTouchDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(premiseService);
    getBindings.add(workerProfileLocalSetting);
  }

  @Override
  public StayInTouchDataManager get() {
    StayInTouchDataManager result = new StayInTouchDataManager(premiseService.get(), workerProfileLocalSetting.get());
    return result;
  }

}
